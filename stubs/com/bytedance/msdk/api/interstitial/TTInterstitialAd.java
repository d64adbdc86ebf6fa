/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): an interstitial.
 * Shown, it covers the activity and closes after StandInAd.SHOW_MILLIS.
 */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTInterstitialAd extends StandInAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoadFail, callback::onInterstitialLoad);
    }

    public void showAd(Activity activity) {
        showFullScreen(activity, Color.rgb(0xE6, 0x51, 0x00), listener::onInterstitialShow, listener::onInterstitialAdClick,
                listener::onInterstitialClosed);
    }
}
