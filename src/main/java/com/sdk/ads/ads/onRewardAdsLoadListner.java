/*
 * Reports the outcome of a rewarded ad load: one call for success and one for failure.
 */
package com.sdk.ads.ads;

public interface onRewardAdsLoadListner {
    void onAdLoadeds();

    void onAdFailedToLoads();
}
