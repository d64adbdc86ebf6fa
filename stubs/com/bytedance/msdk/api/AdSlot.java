/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): an ad request. Only
 * the image size, in dp, sizes the stand-in's views; the other settings are taken and ignored.
 */
package com.bytedance.msdk.api;

public class AdSlot {
    int imageWidth;
    int imageHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) { return this; }

        public Builder setAdStyleType(int type) { return this; }

        public Builder setRewardName(String name) { return this; }

        public Builder setRewardAmount(int amount) { return this; }

        public Builder setUserID(String userId) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setBannerSize(int size) { return this; }

        public Builder setAdCount(int count) { return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
