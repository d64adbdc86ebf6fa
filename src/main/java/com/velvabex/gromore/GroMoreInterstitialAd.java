/*
 * Loads GroMore interstitial ads and shows each one at most once. init builds the video options
 * and starts loadAd when the SDK config is ready. onInterstitialLoad clears isUsed, and show plays
 * the ad and marks it used and showing. onInterstitialClosed clears isShowing and loads the next
 * ad, while a load failure retries after a delay.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.velvabex.admanager.ad.BaseInterstitialAd;
import com.velvabex.gameenginehelper.GameEngineHelper;
import com.velvabex.kutils.KConfig;
import com.velvabex.kutils.KUtils;

public class GroMoreInterstitialAd extends BaseInterstitialAd implements TTInterstitialAdListener, TTInterstitialAdLoadCallback {

    private TTInterstitialAd mAd;
    private TTVideoOption videoOption;
    /**
     * isUsed stops the same ad from being shown twice; isShowing blocks a second show while one is
     * on screen.
     */
    private boolean isUsed = false;
    private boolean isShowing = false;

    @Override
    public void show(String adId, Activity activity) {
        // Needs a loaded ad that the SDK reports ready and nothing on screen; otherwise the call
        // does nothing. If the ad has already been used, the call starts a new load instead of
        // showing.
        if (mAd != null && mAd.isReady() && !isShowing) {
            if (isUsed) {
                loadAd();
            } else {
                activity.runOnUiThread(() -> {
                    log("尝试显示GroMore插屏");
                    // The interaction listener is attached only here, just before showAd, so show,
                    // click and close callbacks arrive only for ads started by this method.
                    mAd.setTTAdInterstitialListener(this);
                    mAd.showAd(activity);
                    isUsed = true;
                    // Both flags are set inside the UI-thread task, after showAd has been called.
                    isShowing = true;
                });
            }
        }
    }

    @Override
    public void init(Activity activity, String adPosId) {
        this.mActivity = activity;
        this.adPosId = adPosId;

        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setAutoPlayPolicy(1)
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(0)
                .setGDTMinVideoDuration(0)
                .setFeedExpressType(2)
                .setDownAPPConfirmPolicy(0)
                .setBrowserType(0)
                .build();
        videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        // Loads at once if the SDK config is already in, otherwise when its callback fires.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(this::loadAd);
        }
    }

    private void loadAd() {
        // Each load creates a new ad object that replaces the previous one, which is destroyed.
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = new TTInterstitialAd(mActivity, adPosId);

        int expectedWidth, expectedHeight;
        Configuration configuration = GameEngineHelper.getGameActivity().getResources().getConfiguration();
        // Portrait uses 80% of widthPixels as the width and 3/2 of that as the height, so 1080 px
        // gives 864 × 1296. Landscape swaps the roles, so a height of 1080 px gives 864 high ×
        // 1296 wide. Each step truncates to an int.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            expectedWidth = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
            expectedHeight = expectedWidth * 3 / 2;
        } else {
            expectedHeight = (int) (mActivity.getResources().getDisplayMetrics().heightPixels * 0.8);
            expectedWidth = expectedHeight * 3 / 2;
        }
        // The slot takes dp, so both pixel sizes go through px2dip.
        int widthDp = KUtils.px2dip(mActivity, expectedWidth);
        int heightDp = KUtils.px2dip(mActivity, expectedHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setUserID(KConfig.getString("OpenId", ""))//用户id
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)//视频播放
                .setImageAdSize(widthDp, heightDp)//代码位宽高，单位dp
                .build();
        mAd.loadAd(adSlot, this);
    }

    /**
     * 广告被展示的回调
     */
    @Override
    public void onInterstitialShow() {
        sendOnShowEvent();
        isShowing = true;

        // getPreEcpm is parsed as a float and truncated, so "12.7" gives 12. One that cannot be
        // parsed keeps the previous ecpm.
        try {
            ecpm = (int) Float.parseFloat(mAd.getPreEcpm());
        } catch (Exception ignored) {
        }
        sendOnEarnEvent();
    }

    /**
     * 广告被点击的回调
     */
    @Override
    public void onInterstitialAdClick() {
        sendOnClickEvent();
    }

    /**
     * 广告被关闭的回调
     */
    @Override
    public void onInterstitialClosed() {
        sendOnCloseEvent();
        isShowing = false;

        // Loading right after close readies a fresh ad. isUsed stays true until onInterstitialLoad
        // clears it.
        loadAd();
    }

    /**
     * 插屏广告被打开的回调
     */
    @Override
    public void onAdOpened() {
        log("GroMore interstitial ad opened.");
    }

    /**
     * 插屏广告离开当前页面的回调
     */
    @Override
    public void onAdLeftApplication() {
        log("GroMore interstitial ad left application.");
    }

    /**
     * 广告加载失败的回调
     */
    @Override
    public void onInterstitialLoadFail(AdError adError) {
        // The retry waits AdRetryInterval seconds from MMKV, 10 if unset, so 10000 ms, and runs on
        // the main looper. loadAd destroys the failed ad first.
        onError(adError.code, adError.message);

        //延时重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, KConfig.getMMKV().getInt("AdRetryInterval", 10) * 1000);
    }

    /**
     * 广告加载成功的回调
     */
    @Override
    public void onInterstitialLoad() {
        sendOnLoadEvent();

        // Clearing isUsed is what lets show play the newly loaded ad.
        isUsed = false;
    }
}
