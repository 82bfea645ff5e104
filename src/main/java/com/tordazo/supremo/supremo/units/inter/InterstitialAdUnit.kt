/*
 * Declares the interstitial ad API: loading all units, and showing an ad by key with a Boolean
 * result or through an InterstitialCallback. The short showInter and showInterWhenLoading
 * overloads fill in a timeout and an empty click handler, then forward to the full versions.
 * Implementations must supply those full versions.
 */
package com.tordazo.supremo.supremo.units.inter

import androidx.activity.ComponentActivity
import com.tordazo.supremo.supremo.units.inter.dsl.InterstitialCallback

interface InterstitialAdUnit {
    fun loadAllInter()

    fun showInter(activity: ComponentActivity, keyAd: String, actionShow: ((Boolean) -> Unit)) {
        // Passes a timeout of 0: the ad is shown only if one is already loaded.
        showInter(activity, keyAd, 0L, {}, actionShow)
    }

    fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    )

    fun showInterWhenLoading(activity: ComponentActivity, keyAd: String, actionShow: ((Boolean) -> Unit)) {
        // Passes a default timeout of 7000.
        showInterWhenLoading(activity, keyAd, 7000L, actionShow)
    }

    /**
     * Keeps the caller's timeout and adds an empty click handler.
     */
    fun showInterWhenLoading(activity: ComponentActivity, keyAd: String, timeOut: Long, actionShow: ((Boolean) -> Unit)) {
        showInterWhenLoading(activity, keyAd, timeOut, {}, actionShow)
    }

    fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    )

    /**
     * This method and showInterstitial report through an InterstitialCallback instead of a Boolean
     * lambda. Neither has a default overload here.
     */
    fun showSplashInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    )

    fun showInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    )

    companion object {
        // This flag is shared by every implementation.
        var isShowing = false
    }
}
