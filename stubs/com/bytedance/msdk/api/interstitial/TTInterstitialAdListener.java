/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): what a shown
 * interstitial reports.
 */
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
