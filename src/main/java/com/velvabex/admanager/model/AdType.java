/*
 * Names each ad type; the example also uses a type's name as that ad's position id.
 */
package com.velvabex.admanager.model;

/**
 * The ad types that an ad SDK backend can create with initAd.
 */
public enum AdType {
    SplashAd,
    RewardVideoAd,
    FullScreenVideoAd,
    BannerAd,
    InterstitialAd,
    NativeAd
}
