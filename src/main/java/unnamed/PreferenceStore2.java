/*
 * Thin wrapper over one SharedPreferences file; every put starts its own edit and applies it
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value access to the app's default preferences file (the one AppSettings2 uses). Missing
 * booleans read false and missing strings "" unless a default is given.
 */
public class PreferenceStore2 {
    private final SharedPreferences prefs;

    public PreferenceStore2(Context context) {
        // packageName + "_preferences" is the name Android uses for an app's default preferences,
        // so these values are shared with code that reads that default file.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Identical to getBoolean(key); a missing key counts as not enabled.
     */
    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
