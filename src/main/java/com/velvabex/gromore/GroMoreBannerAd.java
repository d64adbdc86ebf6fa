/*
 * Shows a GroMore banner in a full-screen overlay pinned to the bottom centre of the activity.
 * init adds the hidden container and starts loadAd, either at once or when the SDK config arrives.
 * Each load replaces the ad object and sizes it from the screen. A successful load puts the banner
 * view into the container, while a failure schedules another load. show and hide only toggle and
 * transform what the last successful load left in mAdView. The listener callbacks report show,
 * click, close and earnings to the base class.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.velvabex.admanager.ad.BaseBannerAd;
import com.velvabex.gameenginehelper.GameEngineHelper;
import com.velvabex.kutils.KConfig;
import com.velvabex.kutils.KUtils;

public class GroMoreBannerAd extends BaseBannerAd implements TTAdBannerListener {

    private TTBannerViewAd mAd;
    private View mAdView;
    /**
     * Requested ad size in dp, set on each load and reused by show to compute the scale; the
     * height is always a quarter of the width.
     */
    private int adWidth = 0;
    private int adHeight = 0;

    @Override
    public void init(Activity activity, String adPosId) {
        mActivity = activity;
        this.adPosId = adPosId;
        mAdContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mAdContainer.setLayoutParams(layoutParams);
        // The container joins the activity's content before any ad exists and stays invisible
        // until show, so a loaded banner is not seen until asked for.
        activity.addContentView(mAdContainer, layoutParams);
        mAdContainer.setVisibility(View.INVISIBLE);

        // Loads at once if the SDK config is already in, otherwise when its callback fires.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(this::loadAd);
        }
    }

    private void loadAd() {
        // A retry destroys the ad that failed before it makes a new one.
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = new TTBannerViewAd(mActivity, adPosId);
        mAd.setRefreshTime(30);// seconds
        mAd.setAllowShowCloseBtn(false);
        mAd.setTTAdBannerListener(this);

        // Orientation is read from the game activity, while pixel sizes come from mActivity. In
        // landscape the display height is used in place of the width.
        Configuration configuration = GameEngineHelper.getGameActivity().getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adWidth = KUtils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().widthPixels);
        } else {
            adWidth = KUtils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().heightPixels);
        }
        // Integer division: a width of 360 dp gives a height of 90 dp.
        adHeight = adWidth / 4;// ratio

        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize(adWidth, adHeight)//代码位宽高，单位dp
                .build();

        mAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The delay is AdRetryInterval seconds from MMKV, 10 if unset, so 10000 ms, and
                // the retry is posted to the main looper.
                onError(adError.code, adError.message);

                //延时重试
                new Handler(Looper.getMainLooper()).postDelayed(GroMoreBannerAd.this::loadAd, KConfig.getMMKV().getInt("AdRetryInterval", 10) * 1000);
            }

            @Override
            public void onAdLoaded() {
                sendOnLoadEvent();

                // The previous banner view is cleared before the new one is added, so the
                // container holds at most one.
                mAdContainer.removeAllViews();
                mAdView = mAd.getBannerView();
                if (mAdView != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The same placement the container uses.
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    mAdView.setLayoutParams(layoutParams);
                    mAdContainer.addView(mAdView);
                }
            }
        });
    }

    @Override
    public void show(int offsetX, int offsetY, int maxWidth, int maxHeight) {
        // Does nothing until a load has succeeded and set mAdView.
        if (mAdView != null) {
            mActivity.runOnUiThread(() -> {
                mAdContainer.setVisibility(View.VISIBLE);
                // The scale starts at 1 and only shrinks: each positive limit is converted to dp
                // and divided by the ad's dp size. With adWidth 360 and a maxWidth that px2dip
                // turns into 180, the scale is 0.5. A limit of 0 or less is ignored.
                float newScale = 1;
                if (maxWidth > 0) {
                    newScale = Math.min(newScale, (KUtils.px2dip(mActivity, maxWidth) * 1.0f / adWidth));
                }
                if (maxHeight > 0) {
                    newScale = Math.min(newScale, (KUtils.px2dip(mActivity, maxHeight) * 1.0f / adHeight));
                }
                mAdView.setScaleX(newScale);
                mAdView.setScaleY(newScale);
                mAdView.setTranslationX(offsetX);
                // Scaling happens about the view's centre, so a bottom-aligned view shrunk to 0.5
                // leaves a gap of half its lost height below it. Shifting down by dip2px(adHeight)
                // × (1 − scale) / 2 puts its bottom edge back on the container's, and offsetY in
                // pixels then lifts it.
                mAdView.setTranslationY(KUtils.dip2px(mActivity, adHeight) * (1 - newScale) / 2 - offsetY);
                // bringToFront keeps the container above views added to the content after it.
                mAdContainer.bringToFront();
            });
        }
    }

    @Override
    public void hide() {
        mActivity.runOnUiThread(() -> mAdContainer.setVisibility(View.INVISIBLE));
    }

    /**
     * banner 广告被打开的回调
     */
    @Override
    public void onAdOpened() {
        log("banner ad opened.");
    }

    /**
     * banner 广告离开当前页面的回调
     */
    @Override
    public void onAdLeftApplication() {
        log("banner left application");
    }

    /**
     * banner 广告关闭的回调
     */
    @Override
    public void onAdClosed() {
        sendOnCloseEvent();

    }

    /**
     * banner 广告点击的回调，当用户点击广告时候回调
     */
    @Override
    public void onAdClicked() {
        sendOnClickEvent();
    }

    /**
     * banner 广告展示的回调，当banner广告展示在界面上后回调
     */
    @Override
    public void onAdShow() {
        sendOnShowEvent();

        // getPreEcpm returns a string. It is parsed as a float and truncated, so "12.7" becomes
        // 12. One that cannot be parsed keeps the previous ecpm.
        try {
            ecpm = (int) Float.parseFloat(mAd.getPreEcpm());
        } catch (Exception ignored) {
        }
        sendOnEarnEvent();
    }
}
