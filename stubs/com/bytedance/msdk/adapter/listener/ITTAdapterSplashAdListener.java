/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): what a shown splash
 * reports.
 */
package com.bytedance.msdk.adapter.listener;

public interface ITTAdapterSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onMinWindowStart();

    void onMinWindowPlayFinish();
}
