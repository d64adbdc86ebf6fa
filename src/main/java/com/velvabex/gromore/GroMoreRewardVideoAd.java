/*
 * Manages one rewarded video ad at a time through the mediation SDK. The first load starts in
 * init, at once or after the config callback. readyToShow turns true only once the video is
 * cached. show() either plays the ad or reports an error to the listener and starts a load.
 * Closing the ad reports the outcome and loads the next one, and load or playback errors retry on
 * the main looper after the configured interval.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.gameenginehelper.GameEngineHelper;
import com.velvabex.kutils.KConfig;

public class GroMoreRewardVideoAd extends BaseRewardVideoAd implements TTRewardedAdListener, TTRewardedAdLoadCallback {
    private TTRewardAd mAd;
    private boolean isLoading = false;
    private boolean readyToShow = false;
    private final TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(1.0f)
            .build();

    @Override
    public void init(Activity activity, String adId) {
        if (mActivity != activity) {
            mActivity = activity;
        }
        adPosId = adId;
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(this::loadAd);
        }
    }

    /**
     * Destroys any previous ad and clears readyToShow, so show() refuses until the new video is
     * cached.
     */
    private void loadAd() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        isLoading = true;
        readyToShow = false;
        mAd = new TTRewardAd(mActivity, adPosId);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setRewardName("视频奖励")
                .setRewardAmount(1)
                .setUserID(KConfig.getString("OpenId", ""))
                .setOrientation(GameEngineHelper.getGameActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2)
                .build();
        mAd.loadRewardAd(adSlot, this);
    }

    @Override
    public void show(String placement, Activity activity, AdListener adListener) {
        super.show(placement, activity, adListener);
        // Reset before the readiness check so a failed attempt cannot carry over an old reward.
        gotReward = false;
        // Without a cached, ready ad the caller gets an immediate error, and a load starts unless
        // one is already running.
        if (!readyToShow || mAd == null || !mAd.isReady()) {
            if (!isLoading) loadAd();
            if (adListener != null) adListener.onError("没有合适的广告");
            return;
        }
        activity.runOnUiThread(() -> {
            mAd.showRewardAd(activity, this);
            try {
                // Example: "55.5" becomes 55; a null or bad value leaves ecpm unchanged, and the
                // log still prints the raw string.
                ecpm = (int) Float.parseFloat(mAd.getPreEcpm());
            } catch (Exception ignored) {
            } finally {
                log("激励视频 ADN:%d ECPM：%s(%d)", mAd.getAdNetworkPlatformId(), mAd.getPreEcpm(), ecpm);
            }
        });
    }

    @Override
    public void onRewardedAdShow() {
        shown = true;
        sendOnShowEvent();
    }

    @Override
    public void onRewardClick() {
        sendOnClickEvent();
    }

    @Override
    public void onRewardedAdClosed() {
        sendOnCloseEvent();
        // The listener gets whether the ad was shown and whether the reward was verified, then is
        // dropped so later callbacks cannot reach it.
        if (adListener != null) adListener.onClose(shown, gotReward, 0, "", ecpm);
        adListener = null;
        gotReward = false;
        // Loads the next ad right away so a later show() can succeed.
        loadAd();
    }

    @Override
    public void onVideoComplete() {
        sendOnCompleteEvent();
    }

    @Override
    public void onVideoError() {
        onError(99999, "onVideoError");
        int interval = KConfig.getMMKV().getInt("AdRetryInterval", 10);
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, interval*1000);
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // The earn event is sent whether or not verification passed; only gotReward carries the
        // result.
        gotReward = rewardItem.rewardVerify();
        sendOnEarnEvent();
    }

    @Override
    public void onSkippedVideo() {
        log("skip video");
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        isLoading = false;
        onError(adError.code, adError.message);
        int interval = KConfig.getMMKV().getInt("AdRetryInterval", 10);
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, interval*1000);
    }

    @Override
    public void onRewardVideoAdLoad() {
        // Loaded is not yet playable. readyToShow, and the end of isLoading, wait for the cached
        // callback.
        sendOnLoadEvent();
    }

    @Override
    public void onRewardVideoCached() {
        readyToShow = true;
        isLoading = false;
    }
}
