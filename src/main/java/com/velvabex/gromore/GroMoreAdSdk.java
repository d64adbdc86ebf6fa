/*
 * Wraps the GroMore mediation SDK behind the BaseAdSdk interface. The constructor initializes the
 * SDK once, using the app id and settings read from KConfig. initAd then creates one ad object per
 * AdType and keeps it in the matching field. Each show or hide method forwards to that object. A
 * show or hide call for a type therefore needs an earlier initAd for the same type, or the field
 * it uses is still null.
 */
package com.velvabex.gromore;

import android.app.Activity;
import android.app.Application;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.velvabex.admanager.BaseAdSdk;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.ad.BaseSplashAd;
import com.velvabex.admanager.model.AdType;
import com.velvabex.admanager.model.AppAdInfo;
import com.velvabex.kutils.KConfig;
import com.velvabex.logutils.KLog;

public class GroMoreAdSdk extends BaseAdSdk {

    /**
     * appInfo is stored before logging and initialization because both read its appId. AppName and
     * OpenId come from KConfig and fall back to an empty string when unset. The debug flag only
     * toggles the SDK's debug log.
     */
    public GroMoreAdSdk(Application application, AppAdInfo appInfo, boolean debug) {
        this.adInfo = appInfo;

        KLog.d("GroMore", " ad sdk appid:%s version:%s", adInfo.appId, TTMediationAdSdk.getSdkVersion());

        TTMediationAdSdk.initialize(application, new TTAdConfig.Builder()
                .appId(appInfo.appId)
                .appName(KConfig.getString("AppName", ""))
                .openAdnTest(false)
                .isPanglePaid(false)
                .setPublisherDid(KConfig.getString("OpenId", ""))
                .openDebugLog(debug)
                .usePangleTextureView(true)
                .setPangleTitleBarTheme(1)
                .allowPangleShowNotify(true)
                .allowPangleShowPageWhenScreenLock(true)
                .setPangleDirectDownloadNetworkType(4, 3)
                .needPangleClearTaskReset()
                .build());
    }

    /**
     * 初始化广告
     */
    @Override
    public void initAd(AdType adType, Activity activity, String adPosId) {
        KLog.d("GroMore", " 初始化广告 类型:%s ID:%s", adType.name(), adPosId);

        // Each case follows the same order: destroy and drop the current object of that type,
        // build a new one, then call init with the activity and placement id. Calling initAd twice
        // for one type therefore replaces the first object rather than keeping two. Types without
        // a case fall to default and create nothing.
        switch (adType) {
            case SplashAd:
                if (mSplashAd != null) {
                    mSplashAd.destroy();
                    mSplashAd = null;
                }
                mSplashAd = new GroMoreSplashAd();
                mSplashAd.init(activity, adPosId);
                break;
            case RewardVideoAd:
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.destroy();
                    mRewardVideoAd = null;
                }
                mRewardVideoAd = new GroMoreRewardVideoAd();
                mRewardVideoAd.init(activity, adPosId);
                break;
            case FullScreenVideoAd:
                if (mFullScreenVideoAd != null) {
                    mFullScreenVideoAd.destroy();
                    mFullScreenVideoAd = null;
                }
                mFullScreenVideoAd = new GroMoreFullScreenVideoAd();
                mFullScreenVideoAd.init(activity, adPosId);
                break;
            case BannerAd:
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                    mBannerAd = null;
                }
                mBannerAd = new GroMoreBannerAd();
                mBannerAd.init(activity, adPosId);
                break;
            case InterstitialAd:
                if (mInterstitialAd != null) {
                    mInterstitialAd.destroy();
                    mInterstitialAd = null;
                }
                mInterstitialAd = new GroMoreInterstitialAd();
                mInterstitialAd.init(activity, adPosId);
                break;
            case NativeAd:
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    mNativeAd = null;
                }
                mNativeAd = new GroMoreNativeAd();
                mNativeAd.init(activity, adPosId);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSplashAd(Activity activity, String adPosId, BaseSplashAd.AdListener listener) {
        // Forwards to the splash object built by initAd, passing on the activity, id and listener
        // given here.
        mSplashAd.show(adPosId, activity, listener);
    }

    @Override
    public void showRewardVideoAd(Activity activity, String adPosId, BaseRewardVideoAd.AdListener listener) {
        mRewardVideoAd.show(adPosId, activity, listener);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, String adPosId, BaseFullScreenVideoAd.AdListener listener) {
        mFullScreenVideoAd.show(adPosId, activity, listener);
    }

    @Override
    public void showBannerAd(int offsetX, int offsetY, int width, int height) {
        // Offsets and sizes go through unchanged. For GroMoreBannerAd, width and height are pixel
        // limits that can only shrink the ad, and offsets shift it from the bottom centre.
        mBannerAd.show(offsetX, offsetY, width, height);
    }

    @Override
    public void hideBanner() {
        mBannerAd.hide();
    }

    @Override
    public void showInterstitialAd(Activity activity, String adPosId) {
        mInterstitialAd.show(adPosId, activity);
    }

    @Override
    public void showNativeAd(int offsetX, int offsetY, int width, int height) {
        // Like the banner, forwards the raw offsets and limits to the object created for NativeAd.
        mNativeAd.show(offsetX, offsetY, width, height);
    }

    @Override
    public void hideNativeAd() {
        mNativeAd.hide();
    }

}
