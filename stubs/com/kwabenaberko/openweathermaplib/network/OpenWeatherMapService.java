// Stand-in for the OpenWeatherMap-Android-Library Retrofit service (not served).
package com.kwabenaberko.openweathermaplib.network;

import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Only current weather; the library's service also declares forecast calls.
 */
public interface OpenWeatherMapService {
    @GET("data/2.5/weather")
    Call<CurrentWeather> getCurrentWeather(@QueryMap Map<String, String> options);
}
