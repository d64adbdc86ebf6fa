/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a native express ad.
 * render() makes its view, a solid placeholder of the slot's size, and reports that size in dp;
 * the view reports its show when it first becomes visible. It has no video, dislike menu or logo
 * view.
 */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;
import com.bytedance.msdk.api.TTDislikeCallback;

public class TTNativeAd extends StandInAd {
    private final AdSlot adSlot;
    private TTNativeExpressAdListener listener;
    private View expressView;

    TTNativeAd(Activity activity, AdSlot adSlot) {
        super(activity, "");
        this.adSlot = adSlot;
    }

    /** The stand-in has one image mode, 0. */
    public int getAdImageMode() {
        return 0;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener listener) {
    }

    public void render() {
        post(() -> {
            expressView = placeholder(Color.rgb(0x37, 0x47, 0x4F), adSlot, listener::onAdShow, listener::onAdClick);
            expressView.measure(0, 0);
            float density = activity.getResources().getDisplayMetrics().density;
            listener.onRenderSuccess(expressView.getMeasuredWidth() / density, expressView.getMeasuredHeight() / density);
        }, 0);
    }

    public View getExpressView() {
        return expressView;
    }

    public View getAdLogoView() {
        return null;
    }
}
