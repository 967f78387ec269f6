// Stand-in for the OpenWeatherMap-Android-Library model (not served), filled by Gson.
package com.kwabenaberko.openweathermaplib.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Has no temp or temp_min field here, so Gson drops those values, which the library's Main keeps.
 */
public class Main {
    private double pressure;
    private double humidity;
    @SerializedName("feels_like")
    private double feelsLike;
    @SerializedName("temp_max")
    private double tempMax;

    public double getPressure() { return pressure; }
    public double getHumidity() { return humidity; }
    public double getFeelsLike() { return feelsLike; }
    public double getTempMax() { return tempMax; }
}
