/*
 * Plain mutable holder for one contact phone row: the contacts tab fills in the name and number
 * from the provider, and the adapter reads them for display, search and dialing.
 */
package unnamed;

/** One phone row of the contacts list. */
public class ContactItem {
    private String name;
    private String number;
    private String photoUri;
    private long photoId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }
}
