/*
 * Runs the library the way a game would, under Robolectric on the main looper. It prepares MMKV
 * and the game's activity, starts the GroMore backend and creates one ad of every type. It then
 * shows each full-screen type in turn, letting the looper run SHOW_MILLIS after each so one ad
 * closes before the next starts. Banner and native are shown and hidden, and their visibility is
 * printed. Nothing is asserted; ShadowLog sends the library's debug lines to standard out along
 * with the listeners' output.
 */
package com.velvabex.gromore;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.StandInAd;
import com.tencent.mmkv.MMKV;
import com.velvabex.admanager.ad.BaseFullScreenVideoAd;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.model.AdType;
import com.velvabex.admanager.model.AppAdInfo;
import com.velvabex.gameenginehelper.GameEngineHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The README's example: a game's use of the library, run under Robolectric with the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // The game's part: its settings store, its activity and the app's ad registration.
        MMKV.initialize(activity);
        GameEngineHelper.setGameActivity(activity);
        AppAdInfo appInfo = new AppAdInfo();
        appInfo.appId = "example-app";
        GroMoreAdSdk sdk = new GroMoreAdSdk(activity.getApplication(), appInfo, true);
        // Each type's name doubles as its position id, and the show calls below reuse it. A splash
        // shown at any other id closes at once.
        for (AdType type : AdType.values()) {
            sdk.initAd(type, activity, type.name());
        }
        // Takes the content's first two children as the banner's and native ad's containers. This
        // holds only while no earlier type adds a view at init.
        View banner = content.getChildAt(0);
        View nativeAd = content.getChildAt(1);
        // Runs only the tasks already due: the SDK config arrives, then each ad loads.
        idle(0);

        sdk.showSplashAd(activity, "SplashAd", () -> System.out.println("splash listener: onClose"));
        // A splash lasts SHOW_MILLIS in the SDK, so idling that long ends it and calls the
        // listener before the next show.
        idle(StandInAd.SHOW_MILLIS);
        sdk.showRewardVideoAd(activity, "RewardVideoAd", new BaseRewardVideoAd.AdListener() {
            @Override
            public void onError(String message) {
                System.out.println("reward listener: onError " + message);
            }

            @Override
            public void onClose(boolean shown, boolean gotReward, int amount, String name, int ecpm) {
                System.out.println("reward listener: onClose shown=" + shown + " gotReward=" + gotReward + " ecpm=" + ecpm);
            }
        });
        idle(StandInAd.SHOW_MILLIS);
        sdk.showFullScreenVideoAd(activity, "FullScreenVideoAd", new BaseFullScreenVideoAd.AdListener() {
            @Override
            public void onShow(int ecpm) {
                System.out.println("full-screen listener: onShow ecpm=" + ecpm);
            }

            @Override
            public void onClose(int ecpm) {
                System.out.println("full-screen listener: onClose ecpm=" + ecpm);
            }
        });
        idle(StandInAd.SHOW_MILLIS);
        sdk.showInterstitialAd(activity, "InterstitialAd");
        idle(StandInAd.SHOW_MILLIS);

        // Neither show waits. The following idle(0) runs the show events that the views report
        // once they are visible.
        sdk.showBannerAd(0, 0, 0, 0);
        sdk.showNativeAd(0, 0, 0, 0);
        idle(0);
        // isShown is true only when the view and all its ancestors are visible, so it reflects the
        // container's visibility.
        System.out.println("banner visible: " + banner.isShown() + ", native visible: " + nativeAd.isShown());
        sdk.hideBanner();
        sdk.hideNativeAd();
        idle(0);
        System.out.println("banner visible: " + banner.isShown() + ", native visible: " + nativeAd.isShown());
    }

    /**
     * Moves the main looper's clock on by millis and runs every task due by then; with 0 it runs
     * only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
