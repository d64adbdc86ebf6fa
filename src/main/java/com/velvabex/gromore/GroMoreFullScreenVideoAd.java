/*
 * Loads and shows GroMore full-screen video ads one at a time, reloading after each use. init
 * builds the video options and starts loadAd once the SDK config is available. The load callback
 * clears isUsed and the cached callback sets readyToShow. show plays the ad only when both hold
 * and the SDK still reports the ad ready. The close, video error and load failure callbacks clear
 * the listener and start the next load: at once on close, and after a delay on errors.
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
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.gameenginehelper.GameEngineHelper;
import com.velvabex.kutils.KConfig;
import com.velvabex.logutils.KLog;

public class GroMoreFullScreenVideoAd extends BaseFullScreenVideoAd implements TTFullVideoAdListener, TTFullVideoAdLoadCallback {

    private TTFullVideoAd mAd;
    private TTVideoOption videoOption;
    /**
     * readyToShow is set only by onFullVideoCached and is cleared by loadAd and by every show
     * attempt. isUsed is set when an ad is shown and cleared when a new one loads.
     */
    private boolean readyToShow = false;
    private boolean isUsed = false;

    @Override
    public void init(Activity activity, String adPosId) {
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setAutoPlayPolicy(1) //广点通视频源在移动网络类型设置
                .setGDTAutoPlayMuted(true) //广点通视频声音相关设置，true：静音，false不静音
                .setGDTDetailPageMuted(false) //广点通详情页视频播放相关设置，true：静音，false不静音
                .setGDTMaxVideoDuration(0)
                .setGDTMinVideoDuration(0)
                .setFeedExpressType(2) //广点通原生信息流模板广告的视频样式
                .setDownAPPConfirmPolicy(0)  //下载app询问类型
                .setBrowserType(0) //视频落地页的浏览器选择
                .build();
        // Built once per init and reused by every loadAd through the AdSlot.
        videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .build();

        if (mActivity != activity) {
            mActivity = activity;
        }

        this.adPosId = adPosId;

        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            //设置sdk config配置拉取成功的监听器，在广告加载之前可以调用这个方法
            TTMediationAdSdk.registerConfigCallback(this::loadAd);
        }
    }

    private void loadAd() {
        // The old object is destroyed and adListener nulled first, so a new load never reports to
        // a listener from an earlier show.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        adListener = null;

        readyToShow = false;
        mAd = new TTFullVideoAd(mActivity, adPosId);

        Configuration configuration = GameEngineHelper.getGameActivity().getResources().getConfiguration();
        // The game activity's orientation maps to 1 for portrait and 2 for anything else.
        int orientation = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;

        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setUserID(KConfig.getString("OpenId", ""))
                .setOrientation(orientation)
                .build();
        mAd.loadFullAd(adSlot, this);
    }

    @Override
    public void show(String adId, Activity activity, AdListener listener) {
        // After a show, and until the next load callback, a call only starts a new load and plays
        // nothing.
        if (isUsed) {
            loadAd();
        } else {
            super.show(adId, activity, listener);

            if (readyToShow && mAd != null && mAd.isReady()) {
                // isUsed is set inside the UI-thread task, so it turns true only once showFullAd
                // has been called there.
                activity.runOnUiThread(() -> {
                    mAd.showFullAd(activity, this);
                    isUsed = true;
                });
            } else if (readyToShow) {
                // Cached, but the SDK no longer reports it ready (e.g. expired): load a new one.
                loadAd();
            }
            // Cleared after each attempt, so a cached ad is offered to one show call only. A call
            // made before onFullVideoCached does nothing beyond super.show.
            readyToShow = false;
        }
    }

    /**
     * ########全屏视频广告被打开########
     */
    @Override
    public void onFullVideoAdShow() {
        sendOnShowEvent();

        // Truncated float, so "12.7" gives 12, and one that cannot be parsed keeps the previous
        // ecpm. The same value goes to sendOnEarnEvent and to the listener.
        try {
            ecpm = (int) Float.parseFloat(mAd.getPreEcpm());
        } catch (Exception ignored) {
        }
        sendOnEarnEvent();
        KLog.d(this, "on show ecpm %d " + mAd.getPreEcpm(), ecpm);

        if (adListener != null) {
            adListener.onShow(ecpm);
        }
    }

    /**
     * ########全屏视频广告被点击########
     */
    @Override
    public void onFullVideoAdClick() {
        sendOnClickEvent();
    }

    /**
     * ########全屏视频广告被关闭########
     */
    @Override
    public void onFullVideoAdClosed() {
        sendOnCloseEvent();

        // onClose receives the ecpm set at show time; after that the listener is dropped and the
        // next ad loads at once.
        if (adListener != null) {
            adListener.onClose(ecpm);
        }
        adListener = null;

        loadAd();
    }

    /**
     * ########全屏视频广告播放完毕########
     */
    @Override
    public void onVideoComplete() {
        sendOnCompleteEvent();
    }

    /*** 视频播放出错 */
    @Override
    public void onVideoError() {
        // Reports a fixed code, drops the listener, and retries after AdRetryInterval seconds (10
        // if unset, so 10000 ms) on the main looper.
        onError(99999, "播放错误");

        adListener = null;

        //延时重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, KConfig.getMMKV().getInt("AdRetryInterval", 10) * 1000);
    }

    /**
     * ########全屏视频广告加载失败########
     */
    @Override
    public void onFullVideoLoadFail(AdError adError) {
        // Same path as a playback error: report, drop the listener, and retry after the configured
        // delay.
        onError(adError.code, adError.message);

        adListener = null;

        //延时重试
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, KConfig.getMMKV().getInt("AdRetryInterval", 10) * 1000);
    }

    /**
     * 跳过了视频播放
     */
    @Override
    public void onSkippedVideo() {
    }

    /**
     * ############全屏视频广告数据加载回调############
     */
    @Override
    public void onFullVideoAdLoad() {
        // The ad is loaded but not yet cached; readyToShow stays false until onFullVideoCached.
        isUsed = false;
        sendOnLoadEvent();
    }
    /**
     * ############全屏视频广告数据缓存完成回调############
     */
    @Override
    public void onFullVideoCached() {
        readyToShow = true;
    }

    private void checkPlayStatus() {
    }

}
