/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): the answers of an
 * ad's dislike menu.
 */
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
