/*
 * Process-wide static fields; prefs and editor stay null until some code assigns them, so readers
 * must run after that setup.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The photo caller screen's shared state: the "MyPref" preferences, its editor, and the image
 * URIs read from it.
 */
public class ThemeSettings {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static String imageUri;
    public static String cameraImageUri;
    public static String bgUri;
    public static String fileUri;
}
