/*
 * Checks the GroMore backend against the stubbed SDK under Robolectric at xhdpi, which is density
 * 2. setUp seeds the settings the backend reads, sets the quoted eCPM to 12.7 and builds a fresh
 * backend for each test. The tests drive the main looper by hand, because the SDK config, each
 * load and each show event arrive there as posted tasks. Events are counted from the debug log,
 * where each ad's lines carry its class name, and listener calls are collected in events.
 */
package com.velvabex.gromore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class GroMoreAdSdkTest {
    /**
     * Listener calls in arrival order, compared whole so that an extra or a missing callback
     * fails.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ViewGroup content;
    private GroMoreAdSdk sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // Stored before MMKV.initialize so the backend finds them when it starts. AdRetryInterval
        // 3 matches the 3000 ms retry checked in failedLoadReportsAndRetriesAfterTheInterval.
        activity.getSharedPreferences("mmkv", 0).edit().putString("AppName", "Game").putString("OpenId", "user-1")
                .putInt("AdRetryInterval", 3).commit();
        MMKV.initialize(activity);
        GameEngineHelper.setGameActivity(activity);
        // Expected in the logs as 12, so the quote is cut to an int rather than rounded.
        StandInAd.quotedEcpm = "12.7";
        AppAdInfo appInfo = new AppAdInfo();
        appInfo.appId = "app-1";
        sdk = new GroMoreAdSdk(activity.getApplication(), appInfo, true);
    }

    private static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts the lines under one tag that match a message exactly, so one event can be told from
     * two.
     */
    private static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    /**
     * The view added last to the content; after an init or a show this is that ad's container.
     */
    private View overlay() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Puts every onClose argument into one string, so a test compares the whole call at once.
     */
    private final BaseRewardVideoAd.AdListener rewardListener = new BaseRewardVideoAd.AdListener() {
        @Override
        public void onError(String message) {
            events.add("error " + message);
        }

        @Override
        public void onClose(boolean shown, boolean gotReward, int amount, String name, int ecpm) {
            events.add("close " + shown + " " + gotReward + " " + amount + " " + name + " " + ecpm);
        }
    };

    /**
     * Prefixes each event with name so the listeners of two shows can be told apart.
     */
    private BaseFullScreenVideoAd.AdListener fullScreenListener(String name) {
        return new BaseFullScreenVideoAd.AdListener() {
            @Override
            public void onShow(int ecpm) {
                events.add(name + " show " + ecpm);
            }

            @Override
            public void onClose(int ecpm) {
                events.add(name + " close " + ecpm);
            }
        };
    }

    @Test
    public void startHandsTheAppToTheSdkAndAdsWaitForItsConfig() {
        // The constructor alone starts the SDK, with the app name and publisher id taken from the
        // seeded settings.
        assertEquals(1, count("TTMediationAdSdk", "initialize appId:app-1 appName:Game publisherDid:user-1"));
        sdk.initAd(AdType.RewardVideoAd, activity, "reward");
        // No load yet: the ad waits for the SDK config, which is still a queued task.
        assertEquals(0, count("GroMoreRewardVideoAd", "onLoad"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, count("GroMoreRewardVideoAd", "onLoad"));
    }

    @Test
    public void initAdReplacesTheAdOfTheSameType() {
        int before = content.getChildCount();
        sdk.initAd(AdType.BannerAd, activity, "banner");
        sdk.initAd(AdType.BannerAd, activity, "banner");
        shadowOf(getMainLooper()).idle();
        // Only one container was added, so the replaced banner's container was taken off the
        // screen.
        assertEquals(before + 1, content.getChildCount());
        sdk.showBannerAd(0, 0, 0, 0);
        shadowOf(getMainLooper()).idle();
        // Only the newer banner reports a show.
        assertEquals(1, count("GroMoreBannerAd", "onShow"));
    }

    @Test
    public void splashShowsInAFullScreenContainerAndClosesOnce() {
        sdk.initAd(AdType.SplashAd, activity, "splash");
        shadowOf(getMainLooper()).idle();
        sdk.showSplashAd(activity, "splash", () -> events.add("close"));
        shadowOf(getMainLooper()).idle();
        ViewGroup container = (ViewGroup) overlay();
        // The container holds the ad's view while the splash runs.
        assertEquals(1, container.getChildCount());
        // The eCPM is reported as the splash shows, with 12.7 cut to 12.
        assertEquals(1, count("GroMoreSplashAd", "onEarn ecpm:12"));
        advance(StandInAd.SHOW_MILLIS);
        assertEquals(List.of("close"), events);
        // After SHOW_MILLIS the listener has run exactly once and the view is gone.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoPlaysAndReportsTheRewardOnClose() {
        sdk.initAd(AdType.RewardVideoAd, activity, "reward");
        shadowOf(getMainLooper()).idle();
        sdk.showRewardVideoAd(activity, "reward", rewardListener);
        advance(StandInAd.SHOW_MILLIS);
        // The fields are shown, gotReward, amount 0, an empty name (hence the two spaces) and ecpm
        // 12.
        assertEquals(List.of("close true true 0  12"), events);
        // The second onLoad shows that a new ad is loaded after the close.
        assertEquals(2, count("GroMoreRewardVideoAd", "onLoad"));
    }

    @Test
    public void fullScreenVideoReportsItsEcpmOnShowAndClose() {
        sdk.initAd(AdType.FullScreenVideoAd, activity, "full");
        shadowOf(getMainLooper()).idle();
        sdk.showFullScreenVideoAd(activity, "full", fullScreenListener("first"));
        advance(StandInAd.SHOW_MILLIS);
        // Both callbacks carry the same eCPM.
        assertEquals(List.of("first show 12", "first close 12"), events);
    }

    @Test
    public void bannerScalesToTheLimitAndHides() {
        sdk.initAd(AdType.BannerAd, activity, "banner");
        shadowOf(getMainLooper()).idle();
        View container = overlay();
        // The container exists from init but stays invisible until the first show.
        assertEquals(View.INVISIBLE, container.getVisibility());
        // The screen is 320 dp wide at density 2, so the banner is 320 x 80 dp; 160 px is 80 dp.
        sdk.showBannerAd(10, 5, 160, 0);
        View banner = ((ViewGroup) container).getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        // 160 px over the banner's 640 px width gives 0.25; the 0 height limit sets no bound.
        assertEquals(0.25f, banner.getScaleX(), 0);
        assertEquals(10f, banner.getTranslationX(), 0);
        // Arithmetic of the expected value: the 160 px height loses 0.75 when scaled, half of that
        // is 60, and less the 5 offset gives 55.
        assertEquals(160 * 0.75f / 2 - 5, banner.getTranslationY(), 0);
        sdk.hideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialShowsOnceAndLoadsTheNextAfterClose() {
        sdk.initAd(AdType.InterstitialAd, activity, "interstitial");
        shadowOf(getMainLooper()).idle();
        sdk.showInterstitialAd(activity, "interstitial");
        shadowOf(getMainLooper()).idle();
        // A second show while the first plays finds no ready ad, hence a single onShow.
        sdk.showInterstitialAd(activity, "interstitial");
        advance(StandInAd.SHOW_MILLIS);
        assertEquals(1, count("GroMoreInterstitialAd", "onShow"));
        assertEquals(1, count("GroMoreInterstitialAd", "onClose"));
        // One load comes at init and one more after the close.
        assertEquals(2, count("GroMoreInterstitialAd", "onLoad"));
    }

    @Test
    public void nativeAdShowsItsRenderedViewScaledAndHides() {
        sdk.initAd(AdType.NativeAd, activity, "native");
        shadowOf(getMainLooper()).idle();
        View container = overlay();
        // A 320 px width limit gives 0.5, the rendered view being 640 px wide.
        sdk.showNativeAd(0, 0, 320, 0);
        View view = ((ViewGroup) container).getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(0.5f, view.getScaleX(), 0);
        // onShow follows only once the view has been drawn while visible, so the looper must run
        // first.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, count("GroMoreNativeAd", "onShow"));
        sdk.hideNativeAd();
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void splashWithAnEcpmThatIsNoNumberStillShowsAndCloses() {
        StandInAd.quotedEcpm = "";
        sdk.initAd(AdType.SplashAd, activity, "splash");
        shadowOf(getMainLooper()).idle();
        sdk.showSplashAd(activity, "splash", () -> events.add("close"));
        advance(StandInAd.SHOW_MILLIS);
        // A quote that is not a number is reported as 0, and the show still goes ahead.
        assertEquals(1, count("GroMoreSplashAd", "onEarn ecpm:0"));
        assertEquals(List.of("close"), events);
    }

    @Test
    public void splashWithAnotherPlacementClosesAtOnce() {
        sdk.initAd(AdType.SplashAd, activity, "splash");
        // The listener runs during the call, before any looper task, because the placement is not
        // the one initialised.
        sdk.showSplashAd(activity, "other", () -> events.add("close"));
        assertEquals(List.of("close"), events);
    }

    @Test
    public void rewardShownBeforeItIsCachedAnswersAnError() {
        sdk.initAd(AdType.RewardVideoAd, activity, "reward");
        // Nothing has loaded without idling, so the listener gets the backend's error text at
        // once.
        sdk.showRewardVideoAd(activity, "reward", rewardListener);
        assertEquals(List.of("error 没有合适的广告"), events);
    }

    @Test
    public void rewardShownWhileItIsCachingKeepsThatLoad() {
        sdk.initAd(AdType.RewardVideoAd, activity, "reward");
        while (count("GroMoreRewardVideoAd", "onLoad") == 0) shadowOf(getMainLooper()).runOneTask();
        sdk.showRewardVideoAd(activity, "reward", rewardListener);
        shadowOf(getMainLooper()).idle();
        // Still one onLoad: the show that failed kept the pending load, which finished on idle.
        assertEquals(1, count("GroMoreRewardVideoAd", "onLoad"));
        // That same load is now cached, so it plays and closes normally.
        sdk.showRewardVideoAd(activity, "reward", rewardListener);
        advance(StandInAd.SHOW_MILLIS);
        assertEquals(List.of("error 没有合适的广告", "close true true 0  12"), events);
    }

    @Test
    public void usedFullScreenVideoIsNotReplayed() {
        sdk.initAd(AdType.FullScreenVideoAd, activity, "full");
        shadowOf(getMainLooper()).idle();
        sdk.showFullScreenVideoAd(activity, "full", fullScreenListener("first"));
        // Comes while the first video plays, and the used ad must not play again, so no event from
        // the second listener appears.
        sdk.showFullScreenVideoAd(activity, "full", fullScreenListener("second"));
        advance(StandInAd.SHOW_MILLIS);
        assertTrue(events.stream().noneMatch(event -> event.startsWith("second")));
    }

    @Test
    public void failedLoadReportsAndRetriesAfterTheInterval() {
        // An empty position id makes the SDK load fail with code 40001.
        sdk.initAd(AdType.BannerAd, activity, "");
        shadowOf(getMainLooper()).idle();
        assertEquals(1, count("GroMoreBannerAd", "onError 40001:ad unit id is empty"));
        // Just short of the 3000 ms interval, no retry has run.
        advance(2999);
        assertEquals(1, count("GroMoreBannerAd", "onError 40001:ad unit id is empty"));
        advance(1);
        // At 3000 ms the retry runs and fails the same way.
        assertEquals(2, count("GroMoreBannerAd", "onError 40001:ad unit id is empty"));
    }
}
