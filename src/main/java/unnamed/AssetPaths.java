/*
 * Static, mutable strings that callers combine into asset paths and preference keys; reassigning
 * one changes it for every later reader.
 */
package unnamed;

/**
 * The photo caller preview's answer/decline button images: the asset folder that holds the button
 * sets (c1/0.png accept, c1/1.png decline) and the preference keys of a chosen pair.
 */
public class AssetPaths {
    public static String assetRoot = "callbuttons";
    public static String acceptKey = "acceptButton";
    public static String rejectKey = "rejectButton";
}
