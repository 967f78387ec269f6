/* Stand-in for Google Mobile Ads (not served by any registry): no ad ever fills, so every load reports failure. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
