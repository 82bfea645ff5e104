/*
 * Declares string-keyed banner ad operations. Each overload without a callback forwards to its
 * callback-taking variant with an empty lambda. Adaptive showing falls back to the plain banner
 * path unless an implementation overrides it.
 */
package com.tordazo.supremo.supremo.units.banner

import android.app.Activity
import android.widget.FrameLayout

interface BannerAdUnit {
    fun isBannerAvailable(key: String): Boolean

    fun showBanner(activity: Activity, view: FrameLayout, key: String) {
        showBanner(activity, view, key) { }
    }

    fun showBanner(activity: Activity, view: FrameLayout, key: String, onShow: (Boolean) -> Unit)

    fun showAdaptiveBanner(activity: Activity, view: FrameLayout, key: String) {
        showAdaptiveBanner(activity, view, key) { }
    }

    /**
     * Banners are already sized as anchored adaptive banners, so by default this is showBanner.
     */
    fun showAdaptiveBanner(activity: Activity, view: FrameLayout, key: String, onShow: (Boolean) -> Unit) {
        showBanner(activity, view, key, onShow)
    }

    fun destroyBanner(frameLayout: FrameLayout)
    /**
     * This overload takes direction before key and reorders them when forwarding.
     */
    fun showCollapsedBanner(activity: Activity, view: FrameLayout, direction: Direction, key: String) {
        showCollapsedBanner(activity, view, key, direction) { }
    }
    fun showCollapsedBanner(activity: Activity, view: FrameLayout, key: String) {
        // Without a direction, a collapsed banner anchors to Direction.BOTTOM.
        showCollapsedBanner(activity, view, key, Direction.BOTTOM) { }
    }
    fun showCollapsedBanner(activity: Activity, view: FrameLayout, key: String, direction: Direction, onShow: (Boolean) -> Unit)
}
