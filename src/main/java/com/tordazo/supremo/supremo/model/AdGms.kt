package com.tordazo.supremo.supremo.model

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/**
 * One ad slot of a unit: the ad unit id it loads from and the loaded ad, if any. Only the field
 * of the unit's type is used.
 */
class AdGms(
    val id: String,
    val key: String,
    val gmsIdLocal: String
) {
    var isShowing = false
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    var appOpenAd: AppOpenAd? = null
    var rewardAd: RewardedInterstitialAd? = null

    internal fun hasAd(adUnitType: AdUnitType): Boolean = when (adUnitType) {
        AdUnitType.INTERSTITIAL -> interstitialAd != null
        AdUnitType.NATIVE -> nativeAd != null
        AdUnitType.OPEN -> appOpenAd != null
        AdUnitType.REWARD -> rewardAd != null
        else -> false
    }

    internal fun clear() {
        isShowing = false
        interstitialAd = null
        nativeAd = null
        appOpenAd = null
        rewardAd = null
    }
}
