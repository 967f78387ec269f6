/*
 * Shows the current weather for the fixed city Surat, fetched from OpenWeatherMap in imperial
 * units and shown with temperatures converted to Celsius. initViews binds every text view, puts up
 * a spinner that cannot be cancelled, then starts the asynchronous request. onSuccess fills the
 * views, loads the icon with Glide, dismisses the spinner and calls the interstitial helper.
 * onFailure dismisses the spinner and shows a toast. Both callbacks return early if the activity
 * is already destroyed. Sunrise and sunset are formatted for the Asia/Kolkata zone, and only on
 * API 26 or later.
 */
package com.galrinor.mobilenumberlocator.Weather;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;
import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseActivity;

public class WeatherActivity_Four extends BaseActivity {

    /**
     * Tag used for logging a failed request in onFailure.
     */
    public static final String TAG = WeatherActivity_Four.class.getSimpleName();
    public ProgressDialog progressDialog;
    public ImageView icon;
    public TextView humidity, wind, pressure, cloudcover, visibility, feelslike, tempreture, citycountry,
            smoke ,sunrise, sunset, date;

    @Override
    public int getLayoutId() {
        // Layout that holds every view id looked up in initViews.
        return R.layout.act_weather_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Loads a native banner into the adsContainer view of this layout.
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));
        humidity = findViewById(R.id.tv_humidity);
        wind = findViewById(R.id.tv_wind);
        pressure = findViewById(R.id.tv_pressure);
        cloudcover = findViewById(R.id.tv_cloudcover);
        visibility = findViewById(R.id.tv_visibility);
        feelslike = findViewById(R.id.tv_feelslike);
        tempreture = findViewById(R.id.tv_tempreture);
        smoke = findViewById(R.id.tv_smoke);
        citycountry = findViewById(R.id.tv_citycountry);
        sunrise = findViewById(R.id.tv_sunrise);
        sunset = findViewById(R.id.tv_sunset);
        date = findViewById(R.id.tv_date);
        // Every view is looked up before the request starts, because the callback writes to all of
        // these fields.
        icon = findViewById(R.id.icon);

        // The back arrow goes through onBackPressed, so it takes the same interstitial path as the
        // system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the spinner stays up until onSuccess or onFailure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The API key comes from a string resource.
        OpenWeatherMapHelper client = new OpenWeatherMapHelper(getString(R.string.OPEN_WEATHER_MAP_API_KEY));
        // Imperial units make the service return temperatures in Fahrenheit and wind in miles per
        // hour. That is why the code below subtracts 32 before converting, and why wind is
        // labelled miles/hour.
        client.setUnits("imperial");
        client.setLanguage("en");


        // The city is hard-coded, and the result arrives later on the callback.
        client.getCurrentWeatherByCityName("Surat", new CurrentWeatherCallback() {
            @Override
            public void onSuccess(CurrentWeather currentWeather) {
                // An answer for a screen already destroyed, e.g. by turning the phone, is dropped;
                // the new screen asks again.
                if (isDestroyed()) {
                    return;
                }

                //dt方法返回的是 1970年至今（以秒为单位）的时间
                Date date = new Date(currentWeather.getDt() * 1000L);
                // SimpleDateFormat uses the device's default zone and locale here. So the date
                // line follows the phone's clock zone, while sunrise and sunset always use
                // Asia/Kolkata.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE \nd, MMM yyyy  HH:mm");
                String formattedDate = sdf.format(date);

                //温度转化
                Double temperature = currentWeather.getMain().getTempMax();
               // The maximum temperature is used, not the current one. For example, 95°F gives 95
               // − 32 = 63, then 63 × 5 / 9 = 35.0°C.
               Double  temp = temperature - 32;
                Double celsius = (temp * 5) / 9;

                // Unrounded string, used only in the verbose log below.
                String cel = String.valueOf(celsius);
                // Keeps at most two decimals and drops trailing zeros, so 35.0 prints as "35" and
                // 33.888… prints as "33.89".
                DecimalFormat twoDecimals=new DecimalFormat("#.##");

                Double feelsLike = currentWeather.getMain().getFeelsLike();
                Double real = feelsLike - 32;
                // For example, a feels-like value of 93°F gives 61 × 5 / 9 = 33.888…, which is
                // formatted as "33.89".
                Double feelsLikeCelsius =  ((real*5)/ 9);
                String fl = twoDecimals.format(feelsLikeCelsius);

                // Builds the icon address from the first weather entry, so the weather list must
                // have at least one element.
                String iconUrl = "http://openweathermap.org/img/w/" + currentWeather.getWeather().get(0).getIcon() + ".png";

                // Glide is bound to this activity, so the image load follows the activity's
                // lifecycle.
                Glide.with(WeatherActivity_Four.this).load(iconUrl).into(icon);

                // formatSunTime and Instant need java.time, which starts at API 26. Below that the
                // sunrise and sunset are left out; the rest is filled in and the dialog dismissed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // This debug dump sits inside the API 26 check because it calls formatSunTime
                    // and Instant.
                    Log.v("@@@@@----", "Coordinates: " + currentWeather.getCoord().getLat() + ", " + currentWeather.getCoord().getLon() + "\n"
                            + "Weather Description: " + currentWeather.getWeather().get(0).getDescription() + "\n"
                            + "Temperature: " + cel + "°C" + "\n"
                            + "Feels Like: " + fl + "°C" + "\n"
                            + "Wind Speed: " + currentWeather.getWind().getSpeed() + "miles/hour" + "\n"
                            + "Humidity" + currentWeather.getMain().getHumidity() + "%" + "\n"
                            + "Pressure" + currentWeather.getMain().getPressure() + "hPa" + "\n"
                            + "Visibility" + currentWeather.getVisibility() + "m" + "\n"
                            + "Date" + formattedDate + "\n"
                            + "sunrise" + formatSunTime(Instant.ofEpochSecond(currentWeather.getSys().getSunrise())) + "\n"
                            + "sunset" + formatSunTime(Instant.ofEpochSecond(currentWeather.getSys().getSunset())) + "\n"
                            + "cloud cover" + currentWeather.getClouds().getAll() + "%" + "\n"
                            + "City, Country: " + currentWeather.getName() + ", " + currentWeather.getSys().getCountry()
                    );
                }

                humidity.setText(currentWeather.getMain().getHumidity() + " %");
                wind.setText(currentWeather.getWind().getSpeed() + " miles/hour");
                pressure.setText(currentWeather.getMain().getPressure() + " hPa");
                cloudcover.setText(currentWeather.getClouds().getAll() + " %");
                visibility.setText(currentWeather.getVisibility() + " m");
                feelslike.setText(fl + " °C");
                // "##.##" gives the same output as "#.##" above, with at most two decimals and no
                // trailing zeros.
                tempreture.setText(new DecimalFormat("##.##").format(celsius) + " °C");
                smoke.setText(currentWeather.getWeather().get(0).getDescription());
                citycountry.setText(currentWeather.getName() + ", " + currentWeather.getSys().getCountry());
                // Qualified with the outer instance because the local Date named date declared
                // above shadows this field.
                WeatherActivity_Four.this.date.setText(formattedDate);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    sunrise.setText(formatSunTime(Instant.ofEpochSecond(currentWeather.getSys().getSunrise())));
                    sunset.setText(formatSunTime(Instant.ofEpochSecond(currentWeather.getSys().getSunset())));
                }
                // The spinner is dismissed only after every view has been filled in.
                progressDialog.dismiss();

                IntertitialAdsEvent.ShowInterstitialAdsOnCreate(WeatherActivity_Four.this);

                Log.e("currentWeather", currentWeather.toString());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Same destroyed-activity guard as in onSuccess, so a late failure does not touch
                // a dead dialog.
                if (isDestroyed()) {
                    return;
                }
                // String.valueOf turns a null message into the text "null" before it is logged.
                Log.v(TAG, String.valueOf(throwable.getMessage()));
                progressDialog.dismiss();
                Toast.makeText(WeatherActivity_Four.this, "Weather could not be loaded", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Does not call super; leaving this screen is left entirely to the interstitial helper.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    // Format sunrise/sunset time in readable time string
    public String formatSunTime(Instant instant) {
        // The formatter uses a 12-hour clock in the fixed Asia/Kolkata zone (UTC+5:30), whatever
        // the city or device zone. For example, epoch second 0 prints as "5:30 AM".
        DateTimeFormatter formatter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
                    .withZone(ZoneId.of("Asia/Kolkata"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return formatter.format(instant);
        }
        // Below API 26 this returns an empty string; both callers already skip it on those
        // versions.
        return "";
    }


}
