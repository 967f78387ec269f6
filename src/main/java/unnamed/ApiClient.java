/*
 * Builds one shared Retrofit instance lazily and returns it to every caller of getClient. The
 * instance is rebuilt whenever baseUrl has been reassigned since the last build, so a test that
 * points baseUrl at another server gets a matching client on its next call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the ads-config server. The source names no server: its address is this
 * setting, which the start and the tests point at a local server (system property
 * "ads.config.url" or the field itself). Callbacks run on the main thread, as Retrofit does on a device.
 */
public class ApiClient {
    public static String baseUrl = System.getProperty("ads.config.url", "http://localhost:8081/");
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads cannot each build and store their own instance at the same
     * moment.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
