/*
 * Shows a full-screen splash ad from the mediation SDK on a container added to the activity. init
 * creates the ad and starts loading. show() attaches the container and shows at once, and if the
 * load finishes later, onSplashAdLoadSuccess shows it because showNow is set. Every exit,
 * including skip, dismiss, timeout, load failure and a mismatched placement, goes through
 * afterSplash. afterSplash notifies the listener, clears the container and schedules a new load.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.listener.ITTAdapterSplashAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.kutils.KConfig;

public class GroMoreSplashAd extends BaseSplashAd implements ITTAdapterSplashAdListener, TTSplashAdLoadCallback {
    private TTSplashAd mAd;
    /**
     * True between show() and afterSplash; lets a late load success display the ad.
     */
    private boolean showNow = false;


    @Override
    public void init(Activity mainActivity, String adId) {
        if (mActivity != mainActivity) {
            mActivity = mainActivity;
        }
        adPosId = adId;
        initAd();
        loadAd();
    }

    private void initAd() {
        mAd = new TTSplashAd(mActivity, adPosId);
        mAd.setTTAdSplashListener(this);
    }

    private void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();
        // If the load does not finish in time, onAdLoadTimeout ends the splash.
        mAd.loadAd(adSlot, this, 3000);
    }

    @Override
    public void show(String placement, Activity activity, AdListener listener) {
        // A new activity gets a new ad and a new load, because the old ad and container belong to
        // the previous activity.
        if (mActivity != activity) {
            if (mAd != null) {
                mAd.destroy();
                mAd = null;
                if (mAdContainer != null) {
                    mAdContainer.removeAllViews();
                    mAdContainer = null;
                }
            }
            mActivity = activity;
            initAd();
            loadAd();
        }
        adListener = listener;
        // A placement that differs from the loaded id ends the splash at once, so the caller still
        // gets onClose.
        if (!placement.equals(adPosId)) {
            log("GroMore splash ad show error : ad pos id is different.");
            afterSplash(0);
            return;
        }
        if (mAd == null) {
            afterSplash(0);
            return;
        }
        if (mAdContainer == null) {
            mAdContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mAdContainer.setLayoutParams(adViewLayoutParams);
            activity.addContentView(mAdContainer, adViewLayoutParams);
        }
        if (mAd != null && mAdContainer != null) {
            // Showing may come before the load finishes; showNow lets the load callback retry the
            // show.
            mAd.showAd(mAdContainer);
            mAdContainer.setVisibility(View.VISIBLE);
            showNow = true;
        }
    }

    /**
     * interval is in seconds; 0 queues the reload immediately, while a load failure passes the
     * configured delay, which defaults to 10.
     */
    private void afterSplash(int interval) {
        if (adListener != null) adListener.onClose();
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
            mAdContainer.setVisibility(View.GONE);
        }
        adListener = null;
        showNow = false;
        // Posts on the calling thread's looper.
        new Handler(Looper.myLooper()).postDelayed(this::loadAd, interval*1000);
    }

    @Override
    public void onAdClicked() {
        sendOnClickEvent();
    }

    @Override
    public void onAdShow() {
        sendOnShowEvent();
        try {
            ecpm = (int) Float.parseFloat(mAd.getPreEcpm());
        } catch (Exception ignored) {
        }
        // The earn event is sent as soon as the splash is shown.
        sendOnEarnEvent();
    }

    @Override
    public void onAdSkip() {
        log("splash on skip");
        afterSplash(0);
    }

    @Override
    public void onAdDismiss() {
        sendOnCompleteEvent();
        sendOnCloseEvent();
        afterSplash(0);
    }

    @Override
    public void onMinWindowStart() {
        log("onMinWindowStart");
    }

    @Override
    public void onMinWindowPlayFinish() {
        log("onMinWindowPlayFinish");
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        onError(adError.code, adError.message);
        int interval = KConfig.getMMKV().getInt("AdRetryInterval", 10);
        afterSplash(interval);
    }

    @Override
    public void onSplashAdLoadSuccess() {
        sendOnLoadEvent();
        if (mAd != null && mAdContainer != null) {
            // Shows only if show() has already run; otherwise the loaded ad waits for show().
            if (showNow) mAd.showAd(mAdContainer);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        afterSplash(0);
    }

}
