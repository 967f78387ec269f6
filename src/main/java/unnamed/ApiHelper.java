/*
 * Sends string requests through one Volley queue, created on first use, and delivers either the
 * body text or the error to the caller's ResponseListener. It also holds static promo state for
 * other code to fill and read: the promo address, the two AllHotlink lists and a show flag.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sdk.ads.sdkData.AllHotlink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Volley requests to the promo server, and the promo lists BgApiCallService fills. */
public class ApiHelper {
    /** The promo list's address: a setting (the code names no host). */
    public static String apiUrl = "http://promo-server.invalid/prelax_sdk/SDK-2/Web-services/Displayrecord.php?PackageName=com.galrinor.mobilenumberlocator";
    public static ArrayList<AllHotlink> appList = new ArrayList<>();
    public static ArrayList<AllHotlink> hotlinkList = new ArrayList<>();
    public static String adsShowFlag;
    private static RequestQueue queue;

    public interface ResponseListener {
        void onError(VolleyError error);

        void onResponse(String response);
    }

    /** method is a Volley Request.Method (0 = GET); params go in the body of a POST. */
    public static void sendRequest(Context context, int method, String url, HashMap<String, String> params, ResponseListener listener) {
        // The queue is built from the application context, so it does not keep the first caller's
        // activity alive. Every later call reuses this queue, whatever context it passes.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        Request<String> request = new StringRequest(method, url, listener::onResponse, listener::onError) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        queue.add(request);
    }
}
