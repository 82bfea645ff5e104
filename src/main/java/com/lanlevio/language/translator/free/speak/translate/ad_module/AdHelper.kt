/*
 * Declares the contract callers use to show native, banner, interstitial, rewarded and app open
 * ads and to check whether requests can be made. Results come back through callbacks and a Boolean
 * LiveData. Nested enums pair ad unit kinds with their unit id strings.
 */
package com.lanlevio.language.translator.free.speak.translate.ad_module

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LiveData

/**
 * This interface defines methods for showing different types of advertisements
 * and also reports the online status for ad requests.
 */
interface AdHelper {

    fun isOnline(): Boolean

    suspend fun showNative(
        activity: Activity,
        view: FrameLayout,
        show: Boolean? = null,
        small: Boolean,
        nativeAdType: NativeType = NativeType.NATIVE_AD
    )

    /**
     * The probability parameter defaults to 0 and adUnitType defaults to OTHER, so a call that
     * passes only an activity and adClose uses the OTHER unit.
     */
    suspend fun showInterstitial(
        activity: Activity,
        probability: Int = 0,
        adClose: () -> Unit,
        adUnitType: InterAdUnitType = InterAdUnitType.OTHER
    )

    suspend fun requestReward(activity: Activity, action: (success: Boolean) -> Unit)

    val adEventLiveData: LiveData<Boolean>

    suspend fun showBanner(activity: Activity, view: FrameLayout, show: Boolean? = null)

    suspend fun showInterWhenLoaded(context: Activity, action: (success: Boolean) -> Unit)

    suspend fun showInterOpenAds(activity: Activity, adClose: () -> Unit)

    /**
     * AppOpenAds calls this with the default frequency of 0 and skips showing its ad whenever the
     * result is false.
     */
    suspend fun showAd(frequency: Int = 0): Boolean

    /**
     * Each constant exposes the unit id string for its interstitial placement through adUnit.
     */
    enum class InterAdUnitType(val adUnit: String) {
        OTHER("ca-app-pub-0000000000000000/0000000001"),
        PRESCREEN("ca-app-pub-0000000000000000/0000000002"),
        SPLASH("ca-app-pub-0000000000000000/0000000003")
    }

    enum class NativeType(id: String) {
        NATIVE_AD("ca-app-pub-0000000000000000/0000000004"),
        NATIVE_ONBOARDING("ca-app-pub-0000000000000000/0000000005")
    }
}
