/*
 * A lazily created singleton holding two public promo lists, plus a maintenance dialog that blocks
 * the app. The lists start empty, and anything holding the instance can change them; nothing here
 * clears them.
 */
package com.galrinor.mobilenumberlocator.sdkData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galrinor.mobilenumberlocator.R;
import com.sdk.ads.sdkData.AllHotlink;
import com.sdk.ads.sdkData.AppPrefrence;

import java.util.ArrayList;
import java.util.List;

/** The older flow's promo lists, kept for the process (not the Application). */
public class AppController {
    private static AppController instance;

    public List<AllHotlink> skip_exitsdkdatashowing = new ArrayList<>();
    public List<AllHotlink> startactivitysdkdatashowing = new ArrayList<>();

    /**
     * synchronized, so two threads calling at the same moment still get one single instance.
     */
    public static synchronized AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    /** The server's maintenance notice: it cannot be dismissed; OK opens the server's link (CURL) and closes the app. */
    public static void MaintenanceDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.maintenance_title)
                .setMessage(R.string.maintenance_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The link is read when OK is pressed, not when the dialog is built. An empty
                    // or missing CURL skips the browser and only closes the app.
                    String url = new AppPrefrence(activity).getCURL();
                    if (!TextUtils.isEmpty(url)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    // finishAffinity finishes this activity and the ones below it in the task that
                    // share its affinity.
                    activity.finishAffinity();
                })
                .show();
    }
}
