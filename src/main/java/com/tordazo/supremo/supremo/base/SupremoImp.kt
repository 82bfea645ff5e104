/*
 * Combines five ad units into one object through interface delegation and starts preloading them
 * when the object is constructed. Interstitials load on one pausable main-thread scope, while
 * native, reward and open units load on a second one. Splash-style shows pause both preload jobs
 * before showing and resume them when the ad ends, so those two calls always come as a pair. The
 * companion holds the latest instance, a lazily built pool and a shared scope that the preload
 * swaps out for a while.
 */
package com.tordazo.supremo.supremo.base

import android.content.Context

import androidx.activity.ComponentActivity

import com.tordazo.supremo.supremo.dispatchers.launchPausing
import com.tordazo.supremo.supremo.dispatchers.PausingJob
import com.tordazo.supremo.supremo.dispatchers.internal.PausingDispatchQueue
import com.tordazo.supremo.supremo.model.AdCatchPool
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.units.banner.BannerAdUnit
import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnit
import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnitImp
import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback
import com.tordazo.supremo.supremo.units.inter.dsl.InterstitialCallback
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnit
import com.tordazo.supremo.supremo.units.open.OpenAdUnit
import com.tordazo.supremo.supremo.units.reward.RewardAdUnit
import com.tordazo.supremo.supremo.units.reward.RewardAdUnitImp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class SupremoImp(
    internal val supremoData: SupremoData,
    val context: Context,
    val gdpr: GDPR,
    private val inter: InterstitialAdUnitImp,
    private val native: NativeAdUnit,
    private val banner: BannerAdUnit,
    private val openAd: OpenAdUnit,
    private val rewardAd: RewardAdUnitImp
) : InterstitialAdUnit by inter,
    NativeAdUnit by native,
    BannerAdUnit by banner,
    OpenAdUnit by openAd,
    RewardAdUnit by rewardAd {

    /**
     * Handle to the native, reward and open preload job. It is also passed to the interstitial
     * loading and show calls.
     */
    private var scopeLoadJob: PausingJob? = null

    private var scopeLoadInter: PausingJob? = null

    companion object {
        /**
         * Set to the newest object each time init runs, including when reloadUnits runs it.
         */
        internal var instance: SupremoImp? = null

        internal val adCatchPool: AdCatchPool by lazy {
            AdCatchPool()
        }

        /**
         * This is mutable because the preload block points it at its own coroutine for the length
         * of the loads.
         */
        internal var asyncDispatcher = CoroutineScope(Dispatchers.Main + Job())
    }

    /**
     * Each preload scope owns its own pausable job, so the interstitial loading and the other
     * loads can be paused separately.
     */
    private val pausingJob = PausingJob(Job(), PausingDispatchQueue())
    private val pausingJobInter = PausingJob(Job(), PausingDispatchQueue())
    private val scopePreload = CoroutineScope(Dispatchers.Main + pausingJob)
    private val scopePreloadInter = CoroutineScope(Dispatchers.Main + pausingJobInter)

    init {
        init()
    }

    private fun init() {
        instance = this
        // The block reads scopeLoadJob when it runs. On the first init that field is only assigned
        // after this launch returns.
        scopeLoadInter = scopePreloadInter.launchPausing {
            inter.loadAllInter(scopeLoadJob)
        }

        scopeLoadJob = scopePreload.launchPausing {
            // Units loaded here run on the pausable preload scope; a fresh scope is restored afterwards
            if (SupremoData.adAvailableBlocked) return@launchPausing
            // Work started through the shared scope during these loads runs under pausingJob, so
            // pauseJobs pauses it as well.
            asyncDispatcher = this
            native.loadAllNative()
            rewardAd.loadAllReward()
            openAd.loadAllOpen()
            // The shared scope goes back to a fresh, unpausable scope once the loads have
            // finished.
            asyncDispatcher = CoroutineScope(Dispatchers.Main + Job())
        }
    }

    @Deprecated(
        "Use showInterstitial method instead",
        ReplaceWith("showInterstitial(activity, adUnitKey, loadTimeoutMillis, callback)"),
        DeprecationLevel.WARNING
    )
    override fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    ) {
        inter.showInterInner(
            activity,
            keyAd,
            timeOut,
            scopeLoadJob,
            onAdClicked,
            actionShow
        )
    }

    @Deprecated(
        "Use showInterstitial method instead",
        ReplaceWith("showSplashInterstitial(activity, adUnitKey, loadTimeoutMillis, callback)"),
        DeprecationLevel.WARNING
    )
    override fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    ) {
        // Preloading stays paused while the ad is loading and showing, and resumes only through
        // the completion callback.
        pauseJobs()
        inter.showInterWhenLoading(activity, keyAd, timeOut, onAdClicked) {
            actionShow(it)
            resumeJobs()
        }
    }

    override fun showInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    ) = inter.showInterstitial(activity, adUnitKey, loadTimeoutMillis, true, scopeLoadJob, callback)

    override fun showSplashInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    ) {
        pauseJobs()
        // Wraps the caller's callback so that the jobs resume on both dismissal and failure.
        val interstitialCallback = buildInterstitialCallback {
            plus(callback)
            onAdDismissedOrFailed {
                resumeJobs()
            }
        }
        inter.showSplashInterstitial(activity, adUnitKey, loadTimeoutMillis, interstitialCallback)
    }

    internal fun clearLoadedUnits() {
        supremoData.clearAllLoadedUnits()
    }

    /**
     * Launches new jobs on the same scopes and overwrites both job fields. The earlier jobs are
     * not cancelled here.
     */
    internal fun reloadUnits() {
        init()
    }

    /**
     * Both fields are null-checked and may still be null during the first init.
     */
    private fun pauseJobs() {
        scopeLoadJob?.pause()
        scopeLoadInter?.pause()
    }

    private fun resumeJobs() {
        scopeLoadJob?.resume()
        scopeLoadInter?.resume()
    }

}
