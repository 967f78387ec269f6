/*
 * Specializes FeedRowAdapter by fixing the type extra to ".mp4"; all binding and tap handling are
 * inherited.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The themes hub's row of live videos (Downloads/My_Video): a tap opens the card pager with type ".mp4". */
public class LiveThemeAdapter extends FeedRowAdapter {
    public LiveThemeAdapter(Context context, ArrayList<CallerItem> items) {
        super(context, items, ".mp4");
    }
}
