/*
 * Two helpers: a network check handed on to SdkAppController, and a store page opener for any
 * package name.
 */
package com.galrinor.mobilenumberlocator.sdkData;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sdk.ads.SdkAppController;

public class Common {

    public static boolean isNetworkConnected(Context context) {
        return SdkAppController.isConnected(context);
    }

    /** Opens the store page of packageName: the store app, or the web page without one. */
    public static void rateUs(Context context, String packageName) {
        try {
            // The market scheme is handled only by an installed store app. NEW_TASK is added to
            // both intents so that an Application or service context can start them.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
