// Stand-in for the OpenWeatherMap-Android-Library model (not served), filled by Gson.
package com.kwabenaberko.openweathermaplib.model.common;

public class Sys {
    private String country;
    private Long sunrise;
    private Long sunset;

    public String getCountry() { return country; }
    public Long getSunrise() { return sunrise; }
    public Long getSunset() { return sunset; }
}
