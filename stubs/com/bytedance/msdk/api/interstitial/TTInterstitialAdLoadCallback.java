/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): how an interstitial
 * load ends.
 */
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoadFail(AdError adError);

    void onInterstitialLoad();
}
