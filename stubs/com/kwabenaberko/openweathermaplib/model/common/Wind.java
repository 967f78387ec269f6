// Stand-in for the OpenWeatherMap-Android-Library model (not served), filled by Gson.
package com.kwabenaberko.openweathermaplib.model.common;

public class Wind {
    private double speed;

    public double getSpeed() { return speed; }
}
