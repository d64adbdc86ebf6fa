/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): the SDK's start
 * settings. It keeps what identifies the app and the debug switch; the ad networks' display
 * settings are taken and ignored.
 */
package com.bytedance.msdk.api;

public class TTAdConfig {
    String appId;
    String appName;
    String publisherDid;
    boolean debugLog;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setPublisherDid(String did) {
            config.publisherDid = did;
            return this;
        }

        public Builder openDebugLog(boolean debug) {
            config.debugLog = debug;
            return this;
        }

        public Builder openAdnTest(boolean test) { return this; }

        public Builder isPanglePaid(boolean paid) { return this; }

        public Builder usePangleTextureView(boolean use) { return this; }

        public Builder setPangleTitleBarTheme(int theme) { return this; }

        public Builder allowPangleShowNotify(boolean allow) { return this; }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder setPangleDirectDownloadNetworkType(int... types) { return this; }

        public Builder needPangleClearTaskReset() { return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
