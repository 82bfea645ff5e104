/*
 * Container view that inflates an ad layout into itself and asks NativeAdCreator to show the
 * native ad for its key. The key, layout, auto-loading and visibility strategy come from XML
 * attributes at construction and can be changed later through the NativeAdView methods. setKey and
 * update recompute visibility and then load.
 */
package com.tordazo.supremo.supremo.units.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordazo.supremo.supremo.R
import com.tordazo.supremo.supremo.model.SupremoData

class NativeAdUnitView : ConstraintLayout, NativeAdView {
    private var keyAd: String? = null
    private var layoutId = 0
    private var loadAuto = true
    private var inflateView: View? = null

    var visibilityStrategy = NativeAdView.VISIBILITY_GONE

    /**
     * Gives the one- and two-argument constructors used from code and by XML inflation. Attributes
     * are read before visibility is set, because visibility depends on the key and the strategy.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.attrs = attrs
        getAttribute()
        setVisibilityItem()
    }

    val attrs: AttributeSet?

    private fun getAttribute() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NativeView)
        visibilityStrategy = array.getInt(
            R.styleable.NativeView_visibility_strategy,
            NativeAdView.VISIBILITY_GONE
        )
        // Without layout_ad the view inflates the plain native_view container.
        layoutId = array.getResourceId(R.styleable.NativeView_layout_ad, R.layout.native_view)
        loadAuto = array.getBoolean(R.styleable.NativeView_load_auto, true)
        array.getString(R.styleable.NativeView_key_ad)?.let {
            keyAd = it
        }
    }

    private fun loadAd() {
        // The layout is inflated only once, so a layout set by setLayout after the first load is
        // never used.
        if (inflateView == null)
            inflateView = inflate(context, layoutId, this)
        val key = keyAd
        if (key != null)
            NativeAdCreator.getInstance(context)?.showNative(this, key)
    }

    private fun setVisibilityItem() {
        // Treated as disabled when getInstance returns no instance.
        val enabled = NativeAdCreator.getInstance(context)?.checkEnable(keyAd) ?: false
        // The view is visible only when ads are not blocked and the key is enabled.
        // VISIBILITY_NULL or any other value leaves visibility as it is.
        when (visibilityStrategy) {
            NativeAdView.VISIBILITY_GONE -> if (!SupremoData.adAvailableBlocked
                && enabled
            ) visibility = VISIBLE else visibility = GONE
            NativeAdView.VISIBILITY_INVISIBLE -> if (!SupremoData.adAvailableBlocked
                && enabled
            ) visibility =
                VISIBLE else visibility = INVISIBLE
        }
    }

    private val listenerAuto = ViewTreeObserver.OnGlobalLayoutListener {
        if (loadAuto)
            loadAd()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on each attach, so detaching and re-attaching the view asks for an ad again.
        if (loadAuto)
            loadAd()
        viewTreeObserver.removeOnGlobalLayoutListener(listenerAuto)
    }

    override fun setKey(key: String) {
        keyAd = key
        update()
    }

    override fun setLayout(id: Int) {
        layoutId = id
    }

    override fun update() {
        // Set visibility to ad item
        setVisibilityItem()

        // Load new ad from key
        loadAd()
    }
}
