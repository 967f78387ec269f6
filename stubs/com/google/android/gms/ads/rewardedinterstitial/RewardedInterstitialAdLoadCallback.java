/* Stand-in for Google Mobile Ads (not served by any registry): no ad ever fills, so every load reports failure. */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
