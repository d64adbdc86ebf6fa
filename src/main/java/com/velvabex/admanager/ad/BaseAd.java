/*
 * Gives every ad type its shared state: the activity and position id set by init, the overlay
 * container the subclass puts on screen, and the eCPM of its last show. The send methods only
 * write a debug line through KLog. That line is tagged with the runtime class's simple name, which
 * is how the tests count events such as onLoad for each ad type.
 */
package com.velvabex.admanager.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvabex.logutils.KLog;

/**
 * What every ad type shares: its activity, its ad position id, the overlay container it shows in,
 * its last eCPM and the event reports, which go to KLog under the ad's class name.
 */
public abstract class BaseAd {
    protected Activity mActivity;
    protected String adPosId;
    protected FrameLayout mAdContainer;
    /**
     * Kept as an int: the tests see a quoted 12.7 logged as 12 and an empty quote as 0.
     */
    protected int ecpm;

    public abstract void init(Activity activity, String adPosId);

    /**
     * Takes the ad's container off the screen.
     */
    public void destroy() {
        // Does nothing when there is no container or it is already detached, so a second destroy
        // is harmless.
        if (mAdContainer != null && mAdContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
    }

    protected void sendOnLoadEvent() {
        log("onLoad");
    }

    protected void sendOnShowEvent() {
        log("onShow");
    }

    protected void sendOnClickEvent() {
        log("onClick");
    }

    protected void sendOnCloseEvent() {
        log("onClose");
    }

    protected void sendOnEarnEvent() {
        log("onEarn ecpm:%d", ecpm);
    }

    protected void sendOnCompleteEvent() {
        log("onComplete");
    }

    protected void onError(int code, String message) {
        log("onError %d:%s", code, message);
    }

    protected void log(String format, Object... args) {
        KLog.d(this, format, args);
    }
}
