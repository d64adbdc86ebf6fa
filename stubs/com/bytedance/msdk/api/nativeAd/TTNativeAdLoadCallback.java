/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): how a native ad load
 * ends (onAdLoadedFial is the SDK's own spelling).
 */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
