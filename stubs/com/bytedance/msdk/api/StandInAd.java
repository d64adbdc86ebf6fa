/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): what its ad objects
 * share. A load runs on the main looper: an empty ad unit id fails, any other succeeds and makes
 * the ad ready until it is shown or destroyed. A shown ad is a plain solid placeholder that
 * reports its show when it first becomes visible and a click on a click; a full-screen one, or a
 * splash, ends after SHOW_MILLIS and takes its placeholder away.
 */
package com.bytedance.msdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.function.Consumer;

public abstract class StandInAd {
    /** The price the stand-in quotes for each ad; only a test sets another. */
    public static String quotedEcpm = "0";
    public static final long SHOW_MILLIS = 5000;

    protected final Activity activity;
    private final String adUnitId;
    private boolean ready;
    private boolean destroyed;
    private View shownView;

    protected StandInAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    protected void load(Consumer<AdError> failed, Runnable... loaded) {
        ready = false;
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new AdError(40001, "ad unit id is empty"));
                return;
            }
            ready = true;
            // Each load callback is its own event, so a video is cached only after it is loaded.
            for (Runnable callback : loaded) post(callback, 0);
        }, 0);
    }

    public boolean isReady() {
        return ready;
    }

    public String getPreEcpm() {
        return quotedEcpm;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        takeAway();
    }

    /** Shows a ready ad over the whole of parent; after SHOW_MILLIS it goes and each of ended runs. */
    protected void showIn(ViewGroup parent, int color, Runnable shown, Runnable clicked, Runnable... ended) {
        if (!ready) return;
        ready = false;
        shownView = placeholder(color, null, shown, clicked);
        parent.addView(shownView, new ViewGroup.LayoutParams(-1, -1));
        post(() -> {
            takeAway();
            for (Runnable callback : ended) callback.run();
        }, SHOW_MILLIS);
    }

    /** Full-screen ads show over the activity's content. */
    protected void showFullScreen(Activity activity, int color, Runnable shown, Runnable clicked, Runnable... ended) {
        showIn(activity.findViewById(android.R.id.content), color, shown, clicked, ended);
    }

    /** A solid view of the slot's image size (dp); a height of 0 leaves it to the ad, 16:9 here. */
    protected View placeholder(int color, AdSlot slot, Runnable shown, Runnable clicked) {
        float density = activity.getResources().getDisplayMetrics().density;
        int width = slot == null ? 0 : Math.round(slot.imageWidth * density);
        int height = slot == null ? 0 : slot.imageHeight > 0 ? Math.round(slot.imageHeight * density) : width * 9 / 16;
        return new Placeholder(color, width, height, shown, clicked);
    }

    protected void post(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) task.run();
        }, delayMillis);
    }

    private void takeAway() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
    }

    private class Placeholder extends View implements ViewTreeObserver.OnPreDrawListener {
        private final int widthPx;
        private final int heightPx;
        private final Runnable shown;

        Placeholder(int color, int widthPx, int heightPx, Runnable shown, Runnable clicked) {
            super(activity);
            this.widthPx = widthPx;
            this.heightPx = heightPx;
            this.shown = shown;
            setBackgroundColor(color);
            setOnClickListener(v -> clicked.run());
            getViewTreeObserver().addOnPreDrawListener(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize(widthPx, widthMeasureSpec), resolveSize(heightPx, heightMeasureSpec));
        }

        @Override
        public boolean onPreDraw() {
            if (isShown()) {
                getViewTreeObserver().removeOnPreDrawListener(this);
                StandInAd.this.post(shown, 0);
            }
            return true;
        }
    }
}
