/*
 * Builds one shared Retrofit instance with Gson conversion and reuses it; after BASE_URL changes,
 * the next getClient call builds a new one.
 */
package com.galrinor.mobilenumberlocator.sdkData;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for the older promo server. */
public class APIClient {
    /** The promo server's base URL: a setting (the code names no host); tests point it at a local server. */
    public static String BASE_URL = "http://promo-server.invalid/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Retrofit rejects a base URL whose path does not end in "/", so any new BASE_URL must
        // keep its trailing slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
