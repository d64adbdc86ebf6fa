/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a native ad request.
 * A load brings one native express ad.
 */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.Collections;

public class TTUnifiedNativeAd extends StandInAd {

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        load(callback::onAdLoadedFial,
                () -> callback.onAdLoaded(Collections.singletonList(new TTNativeAd(activity, adSlot))));
    }
}
