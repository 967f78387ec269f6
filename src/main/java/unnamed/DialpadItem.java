/*
 * Adds nothing to PhotoItem; it only gives key-style tiles their own type.
 */
package unnamed;

/** A key-style tile of the dial-pad button picker: the same one-drawable model as PhotoItem. */
public class DialpadItem extends PhotoItem {
    public DialpadItem(int image) {
        super(image);
    }
}
