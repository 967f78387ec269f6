/*
 * Only fixes the type string passed to FeedRowAdapter; rows and taps are handled by that
 * superclass.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The themes hub's row of caller images: a tap opens the card pager with type ".jpeg". */
public class WallpaperAdapter extends FeedRowAdapter {
    public WallpaperAdapter(Context context, ArrayList<CallerItem> items) {
        super(context, items, ".jpeg");
    }
}
