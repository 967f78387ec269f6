// Stand-in for the OpenWeatherMap-Android-Library model (not served), filled by Gson.
package com.kwabenaberko.openweathermaplib.model.common;

public class Clouds {
    private double all;

    public double getAll() { return all; }
}
