/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): how a banner load
 * ends.
 */
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
