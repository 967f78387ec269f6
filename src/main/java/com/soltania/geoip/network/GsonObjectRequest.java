/*
 * Volley request that sends an optional JSON body and turns the response bytes into an object of
 * the given class with Gson. parseNetworkResponse decodes and parses the bytes, and Volley then
 * passes the result to deliverResponse, which hands it to the listener.
 */
package com.soltania.geoip.network;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Make a request and return a parsed object from JSON.
 *
 * @param <T> JSON type of response expected
 */
public class GsonObjectRequest<T> extends JsonRequest<T> {

    public final String TAG = GsonObjectRequest.class.getSimpleName();

    private final Response.Listener<T> listener;
    private final Gson gson;
    private final Class<T> clazz;

    public GsonObjectRequest(int method,
                             String url,
                             Class<T> clazz,
                             String requestBody,
                             Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        // JsonRequest sends requestBody as the request body, and it also keeps the listener; the
        // same listener is stored here for deliverResponse.
        super(method, url, requestBody, listener, errorListener);
        this.gson = new Gson();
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
            // Decodes with the charset HttpHeaderParser.parseCharset returns for these headers. An
            // unsupported charset name throws UnsupportedEncodingException.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cache entry comes from the response headers, so Volley's cache follows the
            // server's caching headers for this request.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException je) {
            // Malformed JSON, or JSON that does not fit the class, becomes a ParseError that
            // Volley passes to the error listener.
            return Response.error(new ParseError(je));
        }
    }

}
