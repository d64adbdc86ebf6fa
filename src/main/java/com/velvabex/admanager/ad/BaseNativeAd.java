/*
 * The native ad contract, placed within a limit and hidden the same way as a banner.
 */
package com.velvabex.admanager.ad;

public abstract class BaseNativeAd extends BaseAd {

    public abstract void show(int offsetX, int offsetY, int maxWidth, int maxHeight);

    public abstract void hide();
}
