/*
 * Immutable holder of one drawable resource id, returned by getImage for binding.
 */
package unnamed;

/** One tile of the dialer's pickers: the drawable it shows (a background photo or a key style). */
public class PhotoItem {
    private final int image;

    public PhotoItem(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
