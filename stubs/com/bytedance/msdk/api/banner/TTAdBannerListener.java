/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): what a banner
 * reports.
 */
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();
}
