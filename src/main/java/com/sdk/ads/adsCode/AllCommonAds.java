/*
 * Static forwarders to AllNativeAds: a full native ad or a small native banner, each placed into
 * the given container view.
 */
package com.sdk.ads.adsCode;

import android.app.Activity;
import android.view.ViewGroup;

import com.sdk.ads.ads.AllNativeAds;

/**
 * The older name of the native-ad entry points; each call goes to AllNativeAds.
 */
public class AllCommonAds {

    public static void NativeAd(Activity activity, ViewGroup adsContainer) {
        AllNativeAds.NativeAds(activity, adsContainer);
    }

    /** The small native ad goes into adsContainer; bannerLayout is the frame around it. */
    public static void NativeBanner(Activity activity, ViewGroup adsContainer, ViewGroup bannerLayout) {
        AllNativeAds.NativeBanner(activity, adsContainer);
    }
}
