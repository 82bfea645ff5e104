package com.tordazo.supremo.supremo.native_ad

interface NativeAdUnit {
    fun isNativeAvailable(key: String): Boolean
    /**
     * Overload without a completion callback; it passes an empty done.
     */
    fun showNative(nativeAd: NativeAdUnitView, key: String) {
        showNative(nativeAd, key) {}
    }
    fun showNative(nativeAd: NativeAdUnitView, key: String, done: () -> Unit = {})
    fun loadAllNative()
}
