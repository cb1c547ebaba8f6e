// Stand-in for TopOn's rewarded video (com.anythink.rewardvideo.api.ATRewardVideoAd): a show calls
// play start, reward, play end, then closed.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdUnit;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATBaseAdUnit {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId, "RewardedVideo", 3.0);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    /**
     * Every show here plays, rewards and closes at once, unlike TopOn, which rewards only a
     * finished video and closes when the user dismisses it.
     */
    @Override
    protected void onShow(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }

    @Override
    protected void onShowFailed(AdError error) {
        listener.onRewardedVideoAdPlayFailed(error, null);
    }
}
