/*
 * Creates a banner view inside a given container, sizes it as an anchored adaptive banner, and
 * starts loading it. showBanner attaches a fresh AdView on each call, computes the width from the
 * container, and passes both to loadBanner.
 */
package com.lanlevio.language.translator.free.speak.translate.ad_module

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerUtil {

    private fun getAdSize(activity: Activity, container: FrameLayout): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // A container that has not been laid out reports width 0, so the screen width is used
        // instead.
        var adWidthPixels: Float = container.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp, truncating the result. For example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * The unit id and size are both set before loadAd, because the request uses the view's current
     * configuration.
     */
    private fun loadBanner(adView: AdView, uid: String, adSize: AdSize) {
        adView.adUnitId = uid
        adView.setAdSize(adSize)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }


    fun showBanner(activity: Activity, view: FrameLayout) {
        val adView = AdView(activity)
        view.addView(adView)

        loadBanner(adView, "ca-app-pub-0000000000000000/0000000006", getAdSize(activity, view))
    }
}
