/*
 * Registers itself for every activity's lifecycle events before creating AppOpenManager. It then
 * reports each started or resumed activity to AppOpenManager.currentActivity, so the app-open ad
 * has a foreground activity to show on. The other callbacks do nothing, so the field is replaced
 * here but never cleared.
 */
package com.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sdk.ads.ads.AppOpenManager;

/** The ad SDK's Application: starts the app-open ads and keeps the activity they show on. */
public class SdkAppController extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        new AppOpenManager(this);
    }

    public static boolean isConnected(Context context) {
        // A null manager or no active network gives false. A true result comes from
        // info.isConnected, which does not mean the internet is reachable.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both write the field, so coming back to an activity that was already
        // started also updates it.
        AppOpenManager.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppOpenManager.currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
