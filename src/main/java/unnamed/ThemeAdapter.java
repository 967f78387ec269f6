/*
 * Only fixes the type string passed to FeedRowAdapter; binding and tap handling come from that
 * superclass.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The themes hub's row of themes: a tap opens the card pager with type ".webp". */
public class ThemeAdapter extends FeedRowAdapter {
    public ThemeAdapter(Context context, ArrayList<CallerItem> items) {
        super(context, items, ".webp");
    }
}
