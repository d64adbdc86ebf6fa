/*
 * A splash ad. The subclass shows it and calls the listener's onClose once, when it ends or at
 * once when it cannot show.
 */
package com.velvabex.admanager.ad;

import android.app.Activity;

public abstract class BaseSplashAd extends BaseAd {
    protected AdListener adListener;

    public abstract void show(String placement, Activity activity, AdListener listener);

    public interface AdListener {
        void onClose();
    }
}
