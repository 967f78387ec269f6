/*
 * Reuses PhotoAdapter's grid and tap handling, replacing only what a tap stores.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Grid of the dial-pad key styles. Tapping one stores its index as "value_btn" in "sharedPrefs",
 * which the dialers read to pick key_(index+1)_selector, and closes the picker.
 */
public class DialpadAdapter extends PhotoAdapter {

    public DialpadAdapter(Activity activity, List<? extends PhotoItem> items) {
        super(activity, items);
    }

    /**
     * Writes only value_btn and leaves "type" as it was, so choosing a key style keeps the chosen
     * background.
     */
    @Override
    protected String store(SharedPreferences.Editor prefs, int index) {
        prefs.putInt("value_btn", index);
        return "Button Style Applied";
    }
}
