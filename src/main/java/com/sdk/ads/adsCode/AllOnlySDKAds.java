/*
 * SdkDialogAds only writes a debug log line tagged AllOnlySDKAds and changes nothing on screen.
 */
package com.sdk.ads.adsCode;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the older ad SDK's own dialog ad: it never shows an ad. */
public class AllOnlySDKAds {

    public static void SdkDialogAds(Activity activity, int bannerDrawable) {
        Log.d("AllOnlySDKAds", "no SDK dialog ad to show");
    }
}
