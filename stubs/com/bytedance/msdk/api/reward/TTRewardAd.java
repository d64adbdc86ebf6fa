/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a reward video.
 * Shown, it covers the activity; after StandInAd.SHOW_MILLIS the video completes, the reward is
 * verified and the ad closes.
 */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTRewardAd extends StandInAd {

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(callback::onRewardVideoLoadFail, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        showFullScreen(activity, Color.rgb(0x1B, 0x5E, 0x20), listener::onRewardedAdShow, listener::onRewardClick,
                listener::onVideoComplete, () -> listener.onRewardVerify(() -> true), listener::onRewardedAdClosed);
    }

    /** No ad network stands behind the stand-in: 0. */
    public int getAdNetworkPlatformId() {
        return 0;
    }
}
