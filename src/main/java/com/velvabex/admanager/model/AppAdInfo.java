/*
 * Carries the app id that the backend passes to the mediation SDK when it starts.
 */
package com.velvabex.admanager.model;

/**
 * The app's registration with the ad platform.
 */
public class AppAdInfo {
    public String appId;
}
