/*
 * Sets out what a concrete ad backend must do. initAd creates and loads one ad of the given AdType
 * for a position id and keeps it in that type's protected field. The show and hide methods then
 * act on that held ad. Each type has one field, so a second initAd of the same type replaces the
 * first ad; the tests see only one banner container left after two inits. Splash, video and
 * interstitial shows take the activity and position id. Banner and native shows take a pixel
 * offset and size limit and are undone with their hide methods.
 */
package com.velvabex.admanager;

import android.app.Activity;

import com.velvabex.admanager.ad.BaseBannerAd;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.admanager.ad.BaseInterstitialAd;
import com.velvabex.admanager.ad.BaseNativeAd;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.admanager.model.AdType;
import com.velvabex.admanager.model.AppAdInfo;

/**
 * An ad SDK backend of the ad manager. It holds at most one ad object per ad type.
 */
public abstract class BaseAdSdk {
    protected AppAdInfo adInfo;
    protected BaseSplashAd mSplashAd;
    protected BaseRewardVideoAd mRewardVideoAd;
    protected BaseFullScreenVideoAd mFullScreenVideoAd;
    protected BaseBannerAd mBannerAd;
    protected BaseInterstitialAd mInterstitialAd;
    protected BaseNativeAd mNativeAd;

    public abstract void initAd(AdType adType, Activity activity, String adPosId);

    public abstract void showSplashAd(Activity activity, String adPosId, BaseSplashAd.AdListener listener);

    public abstract void showRewardVideoAd(Activity activity, String adPosId, BaseRewardVideoAd.AdListener listener);

    public abstract void showFullScreenVideoAd(Activity activity, String adPosId, BaseFullScreenVideoAd.AdListener listener);

    /**
     * Offsets and limits are in pixels: the tests pass 160 for a limit of 80 dp at density 2, and
     * a 0 height leaves the height to the width limit.
     */
    public abstract void showBannerAd(int offsetX, int offsetY, int width, int height);

    public abstract void hideBanner();

    public abstract void showInterstitialAd(Activity activity, String adPosId);

    public abstract void showNativeAd(int offsetX, int offsetY, int width, int height);

    public abstract void hideNativeAd();
}
