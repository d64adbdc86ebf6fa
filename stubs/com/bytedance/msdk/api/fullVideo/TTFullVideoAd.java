/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a full-screen video.
 * Shown, it covers the activity; after StandInAd.SHOW_MILLIS the video completes and the ad
 * closes.
 */
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTFullVideoAd extends StandInAd {

    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        load(callback::onFullVideoLoadFail, callback::onFullVideoAdLoad, callback::onFullVideoCached);
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        showFullScreen(activity, Color.rgb(0x4A, 0x14, 0x8C), listener::onFullVideoAdShow, listener::onFullVideoAdClick,
                listener::onVideoComplete, listener::onFullVideoAdClosed);
    }
}
