/*
 * Application subclass that stores itself before the ad SDK's start-up in super.onCreate runs, so
 * getContext returns it from then on and null before onCreate.
 */
package com.galrinor.mobilenumberlocator;

import android.content.Context;

import com.sdk.ads.SdkAppController;

public class AppController extends SdkAppController {
    private static AppController instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
