package com.tordazo.supremo.supremo.units.native_ad

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.tordazo.supremo.supremo.R
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import com.google.android.gms.ads.nativead.NativeAdView as GmsNativeAdView

/**
 * The NativeAdUnit of the current SDK instance: hands loaded native ads to NativeAdUnitViews and
 * binds them into the view's inflated layout (ids root_ad_view, text_header, text_description,
 * button_text, button_ad, image_app, media_content). Until an ad is bound, the view is hidden by
 * its visibility strategy.
 */
class NativeAdCreator internal constructor(
    val context: Context,
    private val supremoData: SupremoData
) : NativeAdUnit {

    private val nativeAdLoader: NativeAdLoader by lazy {
        NativeAdLoader(context, supremoData)
    }

    init {
        instance = this
    }

    companion object {
        private var instance: NativeAdCreator? = null

        /**
         * Null until an SDK instance has been built.
         */
        fun getInstance(context: Context): NativeAdCreator? = instance
    }

    private fun getUnit(key: String?) =
        supremoData.getAdUnitList(AdUnitType.NATIVE).firstOrNull { it.key == key }

    /**
     * True when ads are not blocked and key names an enabled native unit.
     */
    fun checkEnable(key: String?): Boolean {
        if (SupremoData.adAvailableBlocked) return false
        return getUnit(key)?.isEnable == true
    }

    override fun isNativeAvailable(key: String): Boolean =
        checkEnable(key) && getUnit(key)?.forShow != null

    override fun loadAllNative() {
        if (SupremoData.adAvailableBlocked) {
            Logger.log("Available: blocked (prem, emergency, not active)", AdUnitType.NATIVE)
            return
        }
        nativeAdLoader.loadAllNative()
    }

    override fun showNative(
        nativeAd: NativeAdUnitView,
        key: String,
        done: (nativeAd: NativeAd) -> Unit,
        scopeLoadReturn: (CoroutineScope) -> Unit
    ) {
        Logger.log("Action: call show", AdUnitType.NATIVE, key)
        if (!checkEnable(key)) {
            Logger.log("Available: blocked or not enabled", AdUnitType.NATIVE, key)
            hide(nativeAd)
            return
        }
        // Cancelling this scope drops a result that comes later.
        val scopeLoad = CoroutineScope(Dispatchers.Main + Job())
        scopeLoadReturn(scopeLoad)
        var delivered = false
        nativeAdLoader.getLoadedNative(key, object : NativeAdLoader.CallBack {
            override fun nativeComplete(nativeModel: AdGms) {
                val ad = nativeModel.nativeAd
                if (delivered || ad == null || !scopeLoad.isActive) return
                delivered = true
                nativeAdLoader.setShowing(nativeModel)
                bind(nativeAd, ad)
                Logger.log("Global Action: show", AdUnitType.NATIVE, key, nativeModel.id)
                done(ad)
            }
        })
        // An ad slot with no ad takes no room; bind shows it when an ad comes.
        if (!delivered) hide(nativeAd)
    }

    private fun hide(view: NativeAdUnitView) {
        when (view.visibilityStrategy) {
            NativeAdView.VISIBILITY_GONE -> view.visibility = View.GONE
            NativeAdView.VISIBILITY_INVISIBLE -> view.visibility = View.INVISIBLE
        }
    }

    private fun bind(view: NativeAdUnitView, ad: NativeAd) {
        val adView = view.findViewById<GmsNativeAdView>(R.id.root_ad_view) ?: return
        view.findViewById<TextView>(R.id.text_header)?.let {
            it.text = ad.headline
            adView.headlineView = it
        }
        view.findViewById<TextView>(R.id.text_description)?.let {
            it.text = ad.body
            adView.bodyView = it
        }
        view.findViewById<TextView>(R.id.button_text)?.text = ad.callToAction
        view.findViewById<View>(R.id.button_ad)?.let { adView.callToActionView = it }
        view.findViewById<ImageView>(R.id.image_app)?.let { image ->
            ad.icon?.drawable?.let { image.setImageDrawable(it) }
            adView.iconView = image
        }
        view.findViewById<MediaView>(R.id.media_content)?.let { adView.mediaView = it }
        adView.setNativeAd(ad)
        view.visibility = View.VISIBLE
    }
}
