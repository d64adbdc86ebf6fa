/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): a failed load.
 */
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
