/*
 * A reward video ad. show stores the listener, and the subclass records in shown and gotReward
 * whether the video played and earned its reward. Both go to onClose with the reward's amount,
 * name and eCPM. onError is used instead when there is no ad to show.
 */
package com.velvabex.admanager.ad;

import android.app.Activity;

public abstract class BaseRewardVideoAd extends BaseAd {
    protected AdListener adListener;
    protected boolean shown;
    protected boolean gotReward;

    /**
     * Keeps the caller's listener; the subclass plays the ad.
     */
    public void show(String placement, Activity activity, AdListener listener) {
        adListener = listener;
    }

    public interface AdListener {
        void onError(String message);

        void onClose(boolean shown, boolean gotReward, int amount, String name, int ecpm);
    }
}
