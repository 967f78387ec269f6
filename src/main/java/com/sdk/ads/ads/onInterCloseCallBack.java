/*
 * A single callback, so the caller's next step runs whether or not an ad was shown.
 */
package com.sdk.ads.ads;

/** Called when a full-screen ad has closed, or at once when none was shown. */
public interface onInterCloseCallBack {
    void onAdsClose();
}
