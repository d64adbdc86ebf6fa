/*
 * Keeps the game's activity in a static field so code without a reference to it can reach it. The
 * getter gives null until setGameActivity has run; the tests call it before building the backend.
 */
package com.velvabex.gameenginehelper;

import android.app.Activity;

/**
 * Holds the game's activity, which the game hands over once at start.
 */
public class GameEngineHelper {
    private static Activity gameActivity;

    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }
}
