/*
 * Static fields carry a selection between screens; each write replaces the previous value for
 * every reader in the process.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The list a screen hands to the card pager (NewImageShowActivity_Four): the tapped row's items and
 * the tapped position. selection is the photo caller's chosen entry.
 */
public class SelectedImages {
    public static ArrayList<CallerItem> images = new ArrayList<>();
    public static int position;
    public static String selection;
}
