/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): its start. The
 * mediation config arrives on the main looper just after initialize; then each waiting config
 * callback runs once, and one registered later runs at once.
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static final List<ConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    public interface ConfigCallback {
        void configLoad();
    }

    /**
     * Returns a fixed text in this stub, where the SDK returns its own version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = false;
        if (config.debugLog) {
            Log.d("TTMediationAdSdk", "initialize appId:" + config.appId + " appName:" + config.appName
                    + " publisherDid:" + config.publisherDid);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<ConfigCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (ConfigCallback callback : callbacks) callback.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(ConfigCallback callback) {
        if (configLoaded) {
            callback.configLoad();
        } else {
            waiting.add(callback);
        }
    }
}
