/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a splash ad. Shown,
 * it fills the given container, and it dismisses itself after StandInAd.SHOW_MILLIS. Its load
 * ends at once, so the timeout never comes.
 */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTSplashAd extends StandInAd {
    private ITTAdapterSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(ITTAdapterSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        load(callback::onSplashAdLoadFail, callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        showIn(container, Color.rgb(0x1A, 0x23, 0x7E), listener::onAdShow, listener::onAdClicked, listener::onAdDismiss);
    }
}
