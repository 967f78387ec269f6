/*
 * Holds a name and three media strings. The many getters and setters collapse onto thumbnail,
 * themeImage and videoUrl, while getType and getUrl pick between two fields. Gson stores fields by
 * name, so renaming a field changes the JSON and stops lists saved earlier from reading back.
 */
package unnamed;

/**
 * One caller-screen item of the theme feed (a live video, a theme or a caller image) or a custom
 * photo. The lists of the custom photos are stored with Gson, so the fields are its JSON names.
 * The screens call the same value by several names; each alias below reads or writes one field.
 */
public class CallerItem {
    private String name;
    private String contentType;
    private String thumbnail;
    private String themeImage;
    private String videoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * There is no getContentType; the content type is read only through getType.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /** The content type; a custom entry has none, and then its name ("ADD", "Image") is its type. */
    public String getType() {
        // For example, a feed item with contentType "video" reports "video", and a custom entry
        // with name "ADD" and no contentType reports "ADD".
        return contentType != null ? contentType : name;
    }

    public void setType(String type) {
        setContentType(type);
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnail;
    }

    public void setThumbnailUrl(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbUrl() {
        return thumbnail;
    }

    public void setThumbUrl(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThemeImage(String themeImage) {
        this.themeImage = themeImage;
    }

    public void setThemeImageUrl(String themeImage) {
        this.themeImage = themeImage;
    }

    public String getImageUrl() {
        return themeImage;
    }

    public void setImageUrl(String themeImage) {
        this.themeImage = themeImage;
    }

    /** The picture's path or URL (a custom photo's file path). */
    public String getImagePath() {
        return themeImage;
    }

    public String getPath() {
        return themeImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** The media the item stands for: its video when it has one, else its picture. */
    public String getUrl() {
        // With both fields set this gives the video; with videoUrl null, the picture; with both
        // null, null.
        return videoUrl != null ? videoUrl : themeImage;
    }
}
