/*
 * Gson data holder for one promoted app. Gson fills the fields by their SerializedName keys and
 * leaves absent keys null. The setters let code build an entry by hand, but only the name, package
 * and logo can be read back.
 */
package com.sdk.ads.sdkData;

import com.google.gson.annotations.SerializedName;

/** One promoted app of the promo server's lists (All_hotlink, Cross_platform_data, Accountwise_App). */
public class AllHotlink {
    /**
     * The field names differ from the keys; for JSON, only the annotation value counts.
     */
    @SerializedName("AppName")
    private String appName;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("AId")
    private String aId;
    @SerializedName("DAId")
    private String dAId;
    @SerializedName("Downloads")
    private String downloads;
    @SerializedName("Views")
    private String views;
    @SerializedName("PromoBanner")
    private String promoBanner;
    @SerializedName("Logo")
    private String logo;
    /**
     * The key's spelling must match the server exactly, since Gson compares keys case-sensitively.
     * Renaming the field is harmless, but changing the annotation is not.
     */
    @SerializedName("ShortDiscription")
    private String shortDescription;
    @SerializedName("PrimaryLogos")
    private String primaryLogos;
    /**
     * Unlike the other keys, this one is lower case, and for the same reason it must stay as
     * written.
     */
    @SerializedName("ssbanner")
    private String ssBanner;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("TId")
    private String tId;
    /** Tile colour picked by the client, not sent by the server. */
    private String color;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLogo() {
        return logo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public void setDAId(String dAId) {
        this.dAId = dAId;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setPromoBanner(String promoBanner) {
        this.promoBanner = promoBanner;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setPrimaryLogos(String primaryLogos) {
        this.primaryLogos = primaryLogos;
    }

    public void setSsBanner(String ssBanner) {
        this.ssBanner = ssBanner;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    /**
     * Gson still reads a JSON key named color into this field, since the field has no annotation
     * and is not transient.
     */
    public void setColor(String color) {
        this.color = color;
    }
}
