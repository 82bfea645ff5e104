package com.tordazo.supremo.supremo.units.native_ad

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope

interface NativeAdUnit {
    fun isNativeAvailable(key: String): Boolean
    /**
     * Overload without callbacks; it passes an empty done and scopeLoadReturn.
     */
    fun showNative(nativeAd: NativeAdUnitView, key: String) {
        showNative(nativeAd, key, {}, {})
    }
    /**
     * done gets the ad once it is bound to the view; scopeLoadReturn gets the scope of the load,
     * so the caller can cancel it.
     */
    fun showNative(
        nativeAd: NativeAdUnitView,
        key: String,
        done: (nativeAd: NativeAd) -> Unit,
        scopeLoadReturn: (CoroutineScope) -> Unit
    )
    fun loadAllNative()
}
