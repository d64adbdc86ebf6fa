/*
 * Stand-in for MMKV (com.tencent:mmkv), whose native library loads only on Android and never
 * under Robolectric. It keeps the values in the app's SharedPreferences named "mmkv", with only
 * the members that this library and its callers use.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultStore;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void initialize(Context context) {
        defaultStore = new MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    /**
     * Before initialize is called this gives null, unlike MMKV, which throws an
     * IllegalStateException.
     */
    public static MMKV defaultMMKV() {
        return defaultStore;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
