// Stand-in for the OpenWeatherMap-Android-Library model (not served), filled by Gson.
package com.kwabenaberko.openweathermaplib.model.common;

public class Weather {
    private String description;
    private String icon;

    public String getDescription() { return description; }
    public String getIcon() { return icon; }
}
