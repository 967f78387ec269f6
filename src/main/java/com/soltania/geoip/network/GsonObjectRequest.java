package com.soltania.geoip.network;

import java.io.UnsupportedEncodingException;

import unnamed.HeaderParser;
import unnamed.JsonException;
import unnamed.JsonHelper;
import unnamed.NetworkResponse;
import unnamed.Request;
import unnamed.RequestError;
import unnamed.Response;

/**
 * Make a request and return a parsed object from JSON.
 *
 * @param <T> JSON type of response expected
 */
public class GsonObjectRequest<T> extends Request<T> {

    public final String TAG = GsonObjectRequest.class.getSimpleName();

    private final Response.Listener<T> listener;
    private final JsonHelper jsonHelper;
    /**
     * Kept because T is erased at runtime, and fromJson needs the class object to build the right
     * type.
     */
    private final Class<T> clazz;

    public GsonObjectRequest(int method,
                             String url,
                             Class<T> clazz,
                             String requestBody,
                             Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.jsonHelper = new JsonHelper();
        this.clazz = clazz;
        this.listener = listener;
    }


    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset HeaderParser.charset returns for these headers. An
            // unsupported charset name throws UnsupportedEncodingException.
            String in = new String(response.data, HeaderParser.charset(response.headers));
            return Response.success(jsonHelper.fromJson(in, clazz), HeaderParser.cacheEntry(response));
        } catch (UnsupportedEncodingException e) {
            // Parse failures become an error Response rather than an exception, so they reach the
            // error listener.
            return Response.error(new RequestError(e));
        } catch (JsonException je) {
            return Response.error(new RequestError(je));
        }
    }

}
