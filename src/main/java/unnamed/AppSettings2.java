/*
 * Wraps one SharedPreferences file and maps each setting to a single key. Every other accessor is
 * an alias that delegates to one base getter or setter per key, so changing a key or a default in
 * the base method changes all its aliases. Writes use apply(), which updates the in-memory values
 * at once and saves to disk in the background, so a read right after a set sees the new value.
 * Booleans default to false and strings to empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * The caller-screen settings, kept in the app's default preferences file (the one PreferenceStore2
 * uses, so "flash" and "vibrate" are the same values there). The screens call the same few values
 * by several names:
 * - the chosen caller background (an image URL, a file path or an .mp4 path; "" when none);
 * - the random-video flag, which every screen clears before storing a chosen background;
 * - flash, vibration (the ring/phone icon), volumes, and a few dialer flags.
 */
public class AppSettings2 {
    /**
     * These strings are the stored data's names: renaming one leaves existing values under the old
     * name, and reads fall back to their defaults.
     */
    private static final String CALLER_PATH = "caller_path";
    private static final String RANDOM_VIDEO = "random_video";
    private static final String FLASH = "flash";
    private static final String VIBRATE = "vibrate";
    private static final String RING_VOLUME = "ring_volume";
    private static final String MUSIC_VOLUME = "music_volume";
    private static final String DIALER_CHECKED = "dialer_checked";
    private static final String KEY_SOUND = "key_sound";
    private static final String SHORTCUT_ADDED = "shortcut_added";
    private static final String IMAGE_LIST = "image_list";
    private static final String LIVE_WALLPAPER_LIST = "live_wallpaper_list";
    private static final String THEME_LIST = "theme_list";

    /**
     * The context is kept only to reach the audio service for the volume defaults.
     */
    private final Context context;
    private final SharedPreferences prefs;

    public AppSettings2(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // The chosen caller background.
    public String getBackgroundPath() {
        // Returns "" rather than null when nothing is stored. Storing null through setCallerPath
        // removes the key, so this returns "" then too.
        return prefs.getString(CALLER_PATH, "");
    }

    public void setCallerPath(String path) {
        prefs.edit().putString(CALLER_PATH, path).apply();
    }

    public String getCallerPath() {
        return getBackgroundPath();
    }

    public String getCallerBackground() {
        return getBackgroundPath();
    }

    public String getCallerVideoPath() {
        return getBackgroundPath();
    }

    /**
     * All five setters from here down write the same caller_path key, so the last call wins
     * whichever name a screen used.
     */
    public void setCallerBackground(String path) {
        setCallerPath(path);
    }

    public void saveCallerPath(String path) {
        setCallerPath(path);
    }

    public void saveCallerFile(String path) {
        setCallerPath(path);
    }

    public void setCallerVideoPath(String path) {
        setCallerPath(path);
    }

    public void setCustomImagePath(String path) {
        setCallerPath(path);
    }

    // Random video: the in-call screen plays a random file of Downloads/My_Video instead of the
    // chosen background.
    public boolean isRandomEnabled() {
        return prefs.getBoolean(RANDOM_VIDEO, false);
    }

    public void setRandomEnabled(boolean enabled) {
        prefs.edit().putBoolean(RANDOM_VIDEO, enabled).apply();
    }

    /**
     * isCallerSet, isCallerFlagSet, isEnabled and isFlagSet all read the random-video flag, not
     * whether a background path is stored.
     */
    public boolean isCallerSet() {
        return isRandomEnabled();
    }

    public void setCallerSet(boolean enabled) {
        setRandomEnabled(enabled);
    }

    public boolean isCallerFlagSet() {
        return isRandomEnabled();
    }

    public void setCallerFlag(boolean enabled) {
        setRandomEnabled(enabled);
    }

    public boolean isEnabled() {
        return isRandomEnabled();
    }

    public void setEnabled(boolean enabled) {
        setRandomEnabled(enabled);
    }

    public boolean isFlagSet() {
        return isRandomEnabled();
    }

    public void setFlag(boolean enabled) {
        setRandomEnabled(enabled);
    }

    // Flash.
    public boolean isFlashOn() {
        return prefs.getBoolean(FLASH, false);
    }

    public void setFlashOn(boolean on) {
        prefs.edit().putBoolean(FLASH, on).apply();
    }

    /**
     * These aliases read and write the same flash key as isFlashOn.
     */
    public boolean isFlashEnabled() {
        return isFlashOn();
    }

    public void setFlashEnabled(boolean on) {
        setFlashOn(on);
    }

    public boolean isFlash() {
        return isFlashOn();
    }

    public void setFlash(boolean on) {
        setFlashOn(on);
    }

    // Vibration; the previews show it as the ring/phone icon.
    public boolean isVibrationEnabled() {
        return prefs.getBoolean(VIBRATE, false);
    }

    public void setVibrationEnabled(boolean on) {
        prefs.edit().putBoolean(VIBRATE, on).apply();
    }

    public boolean isVibrate() {
        return isVibrationEnabled();
    }

    public void setVibrate(boolean on) {
        setVibrationEnabled(on);
    }

    /**
     * isRingEnabled, isRingOn and isPhoneIconEnabled read the vibrate key, and setRingEnabled
     * writes it.
     */
    public boolean isRingEnabled() {
        return isVibrationEnabled();
    }

    public boolean isRingOn() {
        return isVibrationEnabled();
    }

    public void setRingEnabled(boolean on) {
        setVibrationEnabled(on);
    }

    public boolean isPhoneIconEnabled() {
        return isVibrationEnabled();
    }

    // Volumes; until one is stored, the stream's current volume.
    public int getRingVolume() {
        // The default is evaluated on every call, even when a value is stored. With nothing saved
        // and the ring stream at 5, this returns 5. After setRingVolume(3), it returns 3 wherever
        // the stream is.
        return prefs.getInt(RING_VOLUME, currentVolume(AudioManager.STREAM_RING));
    }

    public void setRingVolume(int volume) {
        prefs.edit().putInt(RING_VOLUME, volume).apply();
    }

    public int getMusicVolume() {
        return prefs.getInt(MUSIC_VOLUME, currentVolume(AudioManager.STREAM_MUSIC));
    }

    public void setMusicVolume(int volume) {
        prefs.edit().putInt(MUSIC_VOLUME, volume).apply();
    }

    private int currentVolume(int stream) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(stream);
    }

    // Dialer.
    public boolean isDialerChecked() {
        return prefs.getBoolean(DIALER_CHECKED, false);
    }

    public void setDialerFlag(boolean checked) {
        prefs.edit().putBoolean(DIALER_CHECKED, checked).apply();
    }

    public boolean isKeySoundEnabled() {
        return prefs.getBoolean(KEY_SOUND, false);
    }

    /**
     * isCallerScreenEnabled and setCallerScreenEnabled use the key_sound key, so enabling the
     * caller screen also makes isKeySoundEnabled return true.
     */
    public boolean isCallerScreenEnabled() {
        return isKeySoundEnabled();
    }

    public void setCallerScreenEnabled(boolean on) {
        prefs.edit().putBoolean(KEY_SOUND, on).apply();
    }

    public boolean isShortcutAdded() {
        return prefs.getBoolean(SHORTCUT_ADDED, false);
    }

    public void setShortcutAdded(boolean added) {
        prefs.edit().putBoolean(SHORTCUT_ADDED, added).apply();
    }

    // The online screens' URL lists, as JSON.
    public void setImageList(String json) {
        // The lists are stored as given, without parsing, and this class has no getters for them.
        prefs.edit().putString(IMAGE_LIST, json).apply();
    }

    /**
     * setImageUrls writes live_wallpaper_list, not image_list.
     */
    public void setImageUrls(String json) {
        prefs.edit().putString(LIVE_WALLPAPER_LIST, json).apply();
    }

    public void setThemeList(String json) {
        prefs.edit().putString(THEME_LIST, json).apply();
    }
}
