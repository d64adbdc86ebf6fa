/*
 * The interstitial contract: show plays the ad for a position id over the activity, with no
 * listener.
 */
package com.velvabex.admanager.ad;

import android.app.Activity;

public abstract class BaseInterstitialAd extends BaseAd {

    public abstract void show(String adPosId, Activity activity);
}
