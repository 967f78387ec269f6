// Stand-in for the OpenWeatherMap-Android-Library model (not served), filled by Gson.
package com.kwabenaberko.openweathermaplib.model.common;

public class Coord {
    private double lat;
    private double lon;

    public double getLat() { return lat; }
    public double getLon() { return lon; }
}
