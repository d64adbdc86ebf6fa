/*
 * Reads settings from MMKV's default store, so MMKV.initialize must run first. The tests seed
 * AppName, OpenId and AdRetryInterval there for the backend to read.
 */
package com.velvabex.kutils;

import com.tencent.mmkv.MMKV;

/**
 * The app's settings, kept in its default MMKV store (the game initialises MMKV at start).
 */
public class KConfig {

    public static MMKV getMMKV() {
        return MMKV.defaultMMKV();
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }
}
