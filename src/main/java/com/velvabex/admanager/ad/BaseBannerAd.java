/*
 * The banner contract: show places the ad at an offset within a size limit, and hide takes it out
 * of view.
 */
package com.velvabex.admanager.ad;

public abstract class BaseBannerAd extends BaseAd {

    public abstract void show(int offsetX, int offsetY, int maxWidth, int maxHeight);

    public abstract void hide();
}
