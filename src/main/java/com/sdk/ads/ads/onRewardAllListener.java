/*
 * Follows a rewarded ad through earning, showing, show failure and dismissal; earning and
 * dismissal receive the reward state.
 */
package com.sdk.ads.ads;

public interface onRewardAllListener {
    void onUserEarnedRewards(boolean rewarded);

    void onAdShowedFullScreenContents();

    void onAdFailedToShowFullScreenContents();

    void onAdDismissedFullScreenContents(boolean rewarded);
}
