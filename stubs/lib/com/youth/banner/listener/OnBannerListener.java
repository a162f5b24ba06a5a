package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves: told which image was
 * tapped (0-based position in the list given to setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
