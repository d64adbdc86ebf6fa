/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): what a native ad's
 * video reports. The stand-in's native ads have no video.
 */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface TTVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError adError);
}
