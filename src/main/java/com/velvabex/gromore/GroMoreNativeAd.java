/*
 * Shows one mediation-SDK template native ad as a bottom-anchored overlay on a full-screen
 * container that sits above the game activity. Loading starts in init, and a success renders the
 * first returned ad. onRenderSuccess either swaps the rendered view in at once or, while the
 * container is visible, parks it in nextAdView until hide() swaps it in. show() scales and
 * positions the current view within the caller's limits. hide() either swaps in the pending view
 * or starts a fresh load, so each hide can bring a new ad. Failed or empty loads retry on the main
 * looper after the configured interval.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.velvabex.admanager.ad.BaseNativeAd;
import com.velvabex.gameenginehelper.GameEngineHelper;
import com.velvabex.kutils.KConfig;
import com.velvabex.kutils.KUtils;

import java.util.List;

public class GroMoreNativeAd extends BaseNativeAd implements TTNativeAdLoadCallback {
    /**
     * Recreated on every load; the previous instance is destroyed first.
     */
    private TTUnifiedNativeAd mAd;
    /**
     * The ad picked from the latest load; the render listeners read it when they fire.
     */
    private TTNativeAd mNativeAd;
    /**
     * Ad size in dp, taken from the view when it is unscaled, so repeated scaled shows keep the
     * true size.
     */
    private float adWidth;
    private float adHeight;
    /**
     * The view now in the container; while null, show() does nothing.
     */
    private View mAdView;
    /**
     * A rendered view waiting to replace mAdView; while set, show() is blocked until hide() swaps
     * it in.
     */
    private View nextAdView;
    private int nextWidth = 0;
    private int nextHeight = 0;
    /**
     * Guards hide() from starting a second load while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Makes the earn event fire once per rendered ad; onRenderSuccess resets it.
     */
    private boolean hasBeenShown = false;

    @Override
    public void show(int translationX, int translationY, int maxWidth, int maxHeight) {
        // Acts only when a view exists, the overlay is hidden and no swap is pending, so repeated
        // calls while visible have no effect.
        if (mAdView != null && mAdContainer.getVisibility() == View.INVISIBLE && nextAdView == null) {
            mActivity.runOnUiThread(() -> {
                if (!hasBeenShown) {
                    sendOnEarnEvent();
                    hasBeenShown = true;
                }
                mAdContainer.setVisibility(View.VISIBLE);
                // getWidth is the unscaled layout size, but it is re-read only at scale 1 so a
                // size set by showNextAdView survives later scaled shows.
                if (mAdView.getScaleX() == 1)
                    adWidth = KUtils.px2dip(mActivity, mAdView.getWidth());
                if (mAdView.getScaleY() == 1)
                    adHeight = KUtils.px2dip(mActivity, mAdView.getHeight());
                // The ad only ever shrinks: sx starts at 1 and takes the smaller of the width and
                // height ratios. Example: a 360 dp wide ad with a 300 dp limit gives sx 0.833.
                float sx = 1;
                if (maxWidth > 0) sx = Math.min(sx, KUtils.px2dip(mActivity, maxWidth) / adWidth);
                if (maxHeight > 0) sx = Math.min(sx, KUtils.px2dip(mActivity, maxHeight) / adHeight);
                mAdView.setScaleX(sx);
                mAdView.setScaleY(sx);
                mAdView.setTranslationX(translationX);
                // Scaling pivots on the view centre, leaving a gap of (1 - sx) * height / 2 below
                // it; shifting down by that keeps the bottom edge in place. For a 200 dp ad at sx
                // 0.5 that is 50 dp. translationY is subtracted, so a positive value lifts the ad.
                mAdView.setTranslationY((1 - sx) * KUtils.dip2px(mActivity, adHeight) / 2 - translationY);
                // Keeps the overlay above views added to the activity later.
                mAdContainer.bringToFront();
            });
        }
    }

    @Override
    public void hide() {
        // The visibility change is posted to the UI thread; the swap is posted too, so it runs
        // after the hide.
        if (mAdContainer.getVisibility() == View.VISIBLE) {
            mActivity.runOnUiThread(() -> mAdContainer.setVisibility(View.INVISIBLE));
            if (nextAdView != null) {
                showNextAdView(nextWidth, nextHeight);
            } else if (!isLoading) {
                loadAd();
            }
        }
    }

    @Override
    public void init(Activity mainActivity, String adId) {
        mActivity = mainActivity;
        adPosId = adId;
        // A full-screen overlay is added once and stays hidden until show(). Loading starts at once
        // if the mediation config is already in, otherwise it waits for the config callback.
        mAdContainer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mAdContainer.setLayoutParams(adViewLayoutParams);
        mainActivity.addContentView(mAdContainer, adViewLayoutParams);
        mAdContainer.setVisibility(View.INVISIBLE);
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(this::loadAd);
        }
    }

    /**
     * Keeps one request alive at a time by destroying the previous ad before creating a new one.
     */
    private void loadAd() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        mAd = new TTUnifiedNativeAd(mActivity, adPosId);
        int width;
        // The requested width is the screen's width in portrait and its height in landscape,
        // converted to dp.
        if (GameEngineHelper.getGameActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = KUtils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().widthPixels);
        } else {
            width = KUtils.px2dip(mActivity, mActivity.getResources().getDisplayMetrics().heightPixels);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setImageAdSize(width, 0)
                .setAdCount(1)
                .build();
        // Set before the request so a hide() during the load does not start another.
        isLoading = true;
        mAd.loadAd(adSlot, this);
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> list) {
        sendOnLoadEvent();
        // An empty list brings no view. While there is none to show and hide, the load is retried
        // after AdRetryInterval; otherwise, because isLoading is now false, the next hide() starts
        // a new load.
        isLoading = false;
        if (list != null && !list.isEmpty()) {
            // Only the first ad is used; any others in the list are ignored.
            mNativeAd = list.get(0);
            log("native ad model %d", mNativeAd.getAdImageMode());
            renderExpressAd();
        } else {
            log("native loaded but is empty");
            if (mAdView == null) new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, KConfig.getMMKV().getInt("AdRetryInterval", 10) * 1000);
        }
    }

    /**
     * width and height become the current ad size used by show().
     */
    private void showNextAdView(float width, float height) {
        if (nextAdView != null) {
            // mAdView and nextAdView are both changed inside the UI runnable, so show() sees the
            // pending state until it runs.
            mActivity.runOnUiThread(() -> {
                mAdView = nextAdView;
                adWidth = width;
                adHeight = height;
                mAdView.setBackgroundColor(Color.WHITE);
                // A view that already has a parent is kept where it is; otherwise the container is
                // cleared so it holds only this ad.
                if (mAdView.getParent() == null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    mAdContainer.removeAllViews();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    mAdContainer.addView(mAdView, layoutParams);
                }
                nextAdView = null;
            });
        }
    }

    @Override
    public void onAdLoadedFial(AdError adError) {
        isLoading = false;
        onError(adError.code, adError.message);
        int interval = KConfig.getMMKV().getInt("AdRetryInterval", 10);
        // The retry interval is in seconds; the default 10 gives a 10000 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, interval*1000);
    }

    private void renderExpressAd() {
        try {
            // The dislike callbacks only log.
            if (mNativeAd.hasDislike()) {
                mNativeAd.setDislikeCallback(mActivity, new TTDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        log("native ad 用户不喜欢 %d:%s", position, value);
                    }

                    @Override
                    public void onCancel() {
                        log("native ad 用户不喜欢 取消");
                    }

                    @Override
                    public void onRefuse() {
                        log("native ad 用户不喜欢 refuse");
                    }

                    @Override
                    public void onShow() {
                        log("native ad 用户不喜欢 展示");
                    }
                });
            }

            mNativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    sendOnClickEvent();
                }

                @Override
                public void onAdShow() {
                    sendOnShowEvent();
                    try {
                        // Example: "123.9" becomes 123. On a null or unparsable value ecpm keeps
                        // its previous value.
                        ecpm = (int) Float.parseFloat(mNativeAd.getPreEcpm());
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    log("native ad render fail %d:%s", code, message);
                    // Without a view neither show() nor hide() acts, so the load is retried.
                    if (mAdView == null) new Handler(Looper.getMainLooper()).postDelayed(GroMoreNativeAd.this::loadAd, KConfig.getMMKV().getInt("AdRetryInterval", 10) * 1000);
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    log("native 模板广告渲染成功: width:" + width + " height:"
                            + height);
                    if (mAdContainer != null) {
                        // A new ad gets its own earn event on its first show.
                        hasBeenShown = false;
                        nextAdView = mNativeAd.getExpressView();
                        // The ad's logo view is hidden.
                        if (mNativeAd.getAdLogoView() != null) {
                            mNativeAd.getAdLogoView().setVisibility(View.GONE);
                        }
                        // When the overlay is hidden, the view swaps in at once; otherwise the
                        // size is stored, with fractions dropped by the int cast, and hide() does
                        // the swap.
                        if (mAdContainer.getVisibility() != View.VISIBLE) {
                            showNextAdView(width, height);
                        } else {
                            nextWidth = (int) width;
                            nextHeight = (int) height;
                        }
                    }
                }
            });

            // The video callbacks only log.
            mNativeAd.setTTVideoListener(new TTVideoListener() {
                @Override
                public void onVideoStart() {
                    log("native 模板广告视频开始播放");
                }

                @Override
                public void onVideoPause() {
                    log("native 模板广告视频暂停");

                }

                @Override
                public void onVideoResume() {
                    log("native 模板广告视频继续播放");

                }

                @Override
                public void onVideoCompleted() {
                    log("native 模板播放完成");
                }

                @Override
                public void onVideoError(AdError adError) {
                    log("native 模板广告视频播放出错 %d:%s", adError.code, adError.message);
                }
            });
            mNativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
