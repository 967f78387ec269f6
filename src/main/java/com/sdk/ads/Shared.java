/*
 * Writes two strings to the private preferences file SdkShared, which is separate from the
 * SdkPrefrence file. apply() updates memory at once and writes the disk later, so a process killed
 * right after may lose the value.
 */
package com.sdk.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** The older ad SDK's shared values: the dashboard feed and the package it was read for. */
public class Shared {
    private final SharedPreferences preferences;

    public Shared(Context context) {
        preferences = context.getSharedPreferences("SdkShared", Context.MODE_PRIVATE);
    }

    public void setDashboardAPIData(String data) {
        preferences.edit().putString("DashboardAPIData", data).apply();
    }

    public void setPackageName(String packageName) {
        preferences.edit().putString("PackageName", packageName).apply();
    }
}
