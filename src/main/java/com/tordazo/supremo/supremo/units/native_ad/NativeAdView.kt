/*
 * Contract for views that host a native ad; the constants are the visibility_strategy values.
 */
package com.tordazo.supremo.supremo.units.native_ad

interface NativeAdView {

    fun setVisibility(visibility: Int)
    fun setLayout(id: Int)
    fun setKey(key: String)
    fun update()

    companion object {
        const val VISIBILITY_NULL: Int = 0
        const val VISIBILITY_INVISIBLE: Int = 1
        const val VISIBILITY_GONE: Int = 2
    }
}
