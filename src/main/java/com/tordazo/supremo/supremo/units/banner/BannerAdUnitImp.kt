/*
 * Shows Google Mobile Ads banners inside a caller's FrameLayout, picking the ad unit by key from
 * SupremoData's banner, adaptive and collapsible entries. Each show call adds a new AdView to the
 * container and checks availability. It then sizes the banner to the container width and loads it,
 * and a failed load retries once with the unit's next-priority id. The caller's onShow callback
 * gets true when an impression is recorded. destroyBanner later destroys the AdView children a
 * container holds.
 */
package com.tordazo.supremo.supremo.units.banner

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.core.view.children
import com.tordazo.supremo.supremo.units.inter.AdListBanner
import com.tordazo.supremo.supremo.model.AdUnitModel
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.Logger
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdUnitImp(private val supremoData: SupremoData) : BannerAdUnit {
    /**
     * Built on first use from banner, adaptive and collapsible units together, so one key lookup
     * serves every show path.
     */
    private val bannerAdList: AdListBanner by lazy {
        AdListBanner(
            supremoData.getAdUnitList(
                AdUnitType.BANNER,
                AdUnitType.BANNER_ADAPTIVE,
                AdUnitType.BANNER_COLLAPSIBLE
            )
        )
    }
    /**
     * Converts the container width from pixels to dp by dividing by screen density. For example, a
     * 1080 px width at density 2.75 gives 392 dp, which is passed to the anchored adaptive size
     * for the current orientation.
     */
    private fun getAdSize(activity: Activity, container: FrameLayout): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = container.width.toFloat()
        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            adWidth
        )
    }

    /**
     * Builds network extras for the AdMob adapter. Only collapsed requests carry the collapsible
     * key: bottom for BOTTOM and top for any other direction. A plain banner gets a bundle with no
     * entries.
     */
    private fun getBundle(isCollapsed: Boolean, direction: Direction) = Bundle().apply {
        if (isCollapsed){
            if (direction == Direction.BOTTOM)
                putString("collapsible", "bottom")
            else
                putString("collapsible", "top")
        }
    }

    /**
     * Loads one unit id into the given AdView: the primary id on the first attempt, or
     * nextPriority when loadNext is true. If the chosen id is null, no request is made and the
     * view stays empty.
     */
    internal fun loadBanner(
        adView: AdView, adItem: AdUnitModel, isCollapsed: Boolean,
        direction: Direction, onShow: (Boolean) -> Unit, adSize: AdSize, loadNext: Boolean = false
    ) {
        val id = if (loadNext) adItem.nextPriority else adItem.id
        if (id != null) {
            Logger.log("Global Action: start load", AdUnitType.BANNER, adItem.key, id, "isCollapsed $isCollapsed")
            adView.adUnitId = id
            adView.adSize = adSize
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter::class.java, getBundle(isCollapsed, direction)
                ).build()

            // The listener is replaced on every attempt, so the retry's callbacks log and report
            // the retry's id.
            adView.adListener = object : AdListener() {
                // Only the first attempt retries, so one show call makes at most two load
                // requests.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Logger.log("Global Action: failed to load", AdUnitType.BANNER, adItem.key, id, loadAdError)
                    // Retry with the next-priority unit id
                    if (!loadNext) loadBanner(adView, adItem, isCollapsed, direction, onShow, adSize, true)
                }

                // onShow is reported on impression, not on load, so it marks a banner that was
                // actually displayed.
                override fun onAdImpression() {
                    super.onAdImpression()
                    Logger.log("Global Action: show", AdUnitType.BANNER, adItem.key, id)
                    onShow(true)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Logger.log("Global Action: loaded", AdUnitType.BANNER, adItem.key, id)
                }
            }

            adView.loadAd(adRequest)
        }
    }

    /**
     * The AdView is added before the availability check, so a blocked or unknown key still leaves
     * an empty AdView child in the container.
     */
    private fun showBanner(activity: Activity, view: FrameLayout, key: String, onShow: (Boolean) -> Unit, isCollapsed: Boolean, direction: Direction) {
        Logger.log("Action: call show", AdUnitType.BANNER, key)
        val adView = AdView(activity)
        view.addView(adView)
        Logger.log("Available: result", isBannerAvailable(key).toString())
        if (isBannerAvailable(key)) {
            Logger.log("Available: Unit enable", AdUnitType.BANNER, key)
            val adItemModel = bannerAdList.getByKey(key)

            if (adItemModel != null) {
                // The size is measured from the container at this moment, so an unmeasured
                // container uses the screen width.
                loadBanner(adView, adItemModel, isCollapsed, direction, onShow, adSize = getAdSize(activity, view))
            }
        }
    }

    /**
     * Calls destroy on each AdView child but does not remove the children from the container.
     */
    override fun destroyBanner(frameLayout: FrameLayout) {
        try {
            frameLayout.children.forEach {
                if (it is AdView) {
                    it.destroy()
                }
            }
        }
        catch (e: Throwable){
            // Failures while destroying banners are ignored
        }

    }

    /**
     * The checks run in order: the global block flag, then the key's presence in the merged list,
     * then the unit's enabled flag. The first check that fails returns false.
     */
    override fun isBannerAvailable(key: String): Boolean {
        if (SupremoData.adAvailableBlocked) {
            Logger.log("Available: blocked (prem, emergency, not active)", AdUnitType.BANNER, key)
            return false
        }
        val adItemModel = bannerAdList.getByKey(key)
        if (adItemModel == null) {
            Logger.log("Available: Key Not Found", AdUnitType.BANNER, key)
            return false
        }
        if (!adItemModel.isEnable) {
            Logger.log("Available: Unit enable", AdUnitType.BANNER, key)
            return false
        }

        return true
    }

    /**
     * Plain banners take the shared path uncollapsed, and getBundle ignores the BOTTOM passed
     * here.
     */
    override fun showBanner(activity: Activity, view: FrameLayout, key: String, onShow: (Boolean) -> Unit) {
        showBanner(activity, view, key, onShow, false, Direction.BOTTOM)
    }

    /**
     * Collapsed banners pass the caller's direction through to the collapsible request extra.
     */
    override fun showCollapsedBanner(activity: Activity, view: FrameLayout, key: String, direction: Direction, onShow: (Boolean) -> Unit) {
        showBanner(activity, view, key, onShow, true, direction)
    }
}
