// Stand-in for AppLovin MAX's rewarded callbacks (com.applovin.mediation).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
