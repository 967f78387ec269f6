/* Stand-in for Google Mobile Ads (not served by any registry): no ad ever fills, so every load reports failure. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
