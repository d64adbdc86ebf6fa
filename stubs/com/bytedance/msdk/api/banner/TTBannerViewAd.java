/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a banner. Its view is
 * a solid placeholder of the slot's size that reports its show when it first becomes visible. It
 * neither refreshes nor has a close button.
 */
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTBannerViewAd extends StandInAd {
    private TTAdBannerListener listener;
    private AdSlot adSlot;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        this.adSlot = adSlot;
        load(callback::onAdFailedToLoad, callback::onAdLoaded);
    }

    public View getBannerView() {
        return isReady() ? placeholder(Color.rgb(0x00, 0x69, 0x5C), adSlot, listener::onAdShow, listener::onAdClicked) : null;
    }
}
