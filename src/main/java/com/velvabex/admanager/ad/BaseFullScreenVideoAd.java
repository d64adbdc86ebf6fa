/*
 * A full-screen video ad. show stores the caller's listener for the subclass, which passes the
 * ad's eCPM to it both when the video shows and when it closes.
 */
package com.velvabex.admanager.ad;

import android.app.Activity;

public abstract class BaseFullScreenVideoAd extends BaseAd {
    protected AdListener adListener;

    /**
     * Keeps the caller's listener; the subclass plays the ad.
     */
    public void show(String placement, Activity activity, AdListener listener) {
        adListener = listener;
    }

    public interface AdListener {
        void onShow(int ecpm);

        void onClose(int ecpm);
    }
}
