// Stand-in for the OpenWeatherMap-Android-Library Retrofit client (not served); BASE_URL is a setting (tests use a local server).
package com.kwabenaberko.openweathermaplib.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenWeatherMapClient {
    public static String BASE_URL = "https://api.openweathermap.org/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
