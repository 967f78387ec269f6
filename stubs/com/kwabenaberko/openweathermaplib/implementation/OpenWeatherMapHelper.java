// Stand-in for KwabenBerko's OpenWeatherMap-Android-Library helper (JitPack only, not served): a real Retrofit call.
package com.kwabenaberko.openweathermaplib.implementation;

import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.kwabenaberko.openweathermaplib.network.OpenWeatherMapClient;
import com.kwabenaberko.openweathermaplib.network.OpenWeatherMapService;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenWeatherMapHelper {

    private final OpenWeatherMapService service;
    private final Map<String, String> options = new HashMap<>();

    public OpenWeatherMapHelper(String apiKey) {
        service = OpenWeatherMapClient.getClient().create(OpenWeatherMapService.class);
        options.put("appId", apiKey == null ? "" : apiKey);
    }

    public void setUnits(String units) {
        options.put("units", units);
    }

    public void setLanguage(String lang) {
        options.put("lang", lang);
    }

    /** Answers on the main thread: onSuccess with the parsed body on 200, else onFailure with the server's message. */
    public void getCurrentWeatherByCityName(String city, final CurrentWeatherCallback callback) {
        options.put("q", city);
        service.getCurrentWeather(options).enqueue(new Callback<CurrentWeather>() {
            @Override
            public void onResponse(Call<CurrentWeather> call, Response<CurrentWeather> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onSuccess(response.body());
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    callback.onFailure(new Throwable("UnAuthorized. Please set a valid OpenWeatherMap API KEY."));
                } else {
                    String message = "An unexpected error occurred.";
                    try {
                        message = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception ignored) {
                    }
                    callback.onFailure(new Throwable(message));
                }
            }

            @Override
            public void onFailure(Call<CurrentWeather> call, Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }
}
