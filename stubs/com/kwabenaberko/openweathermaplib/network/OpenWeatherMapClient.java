// Stand-in for the OpenWeatherMap-Android-Library Retrofit client (not served); BASE_URL is a setting (tests use a local server).
package com.kwabenaberko.openweathermaplib.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenWeatherMapClient {
    public static String BASE_URL = "https://api.openweathermap.org/";

    /** Answers are delivered on the main thread, as Retrofit does on a device. */
    public static Retrofit getClient() {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
