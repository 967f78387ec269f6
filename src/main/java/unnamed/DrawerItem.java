/*
 * Mutable pair read by DrawerAdapter: icon is a drawable resource id and name is the row title.
 */
package unnamed;

/** One row of the navigation drawer: an icon (0 for none, the header) and a title. */
public class DrawerItem {
    public int icon;
    public String name;

    public DrawerItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
