/*
 * Each show is a ShowRequest. It asks InterLoader for a loaded ad; when there is none it may open
 * DialogInterLoading, arms a main-thread timeout and starts loading, and it ends through one
 * guarded finish. The static InterstitialAdUnit.isShowing flag, true while an ad is on screen,
 * turns away overlapping shows. The public overloads differ only in whether the dialog appears,
 * whether a PausingJob is paused, and whether the result goes to a Boolean lambda or an
 * InterstitialCallback.
 */
package com.tordazo.supremo.supremo.units.inter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.tordazo.supremo.supremo.dialog.DialogInterLoading
import com.tordazo.supremo.supremo.dispatchers.PausingJob
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.units.inter.dsl.InterstitialCallback
import com.tordazo.supremo.supremo.utils.Logger

/**
 * Every show ends in exactly one result: true after the ad was dismissed, false when none could
 * be shown. With a timeout of 0 only an ad that is already loaded is shown; otherwise the show
 * waits for a load until the timeout, and a failed load for the key ends the wait at once.
 * The preload job passed in is paused while a show is under way.
 */
internal class InterstitialAdUnitImp(
    val context: Context,
    val supremoData: SupremoData
) : InterstitialAdUnit {

    /**
     * Built on first use, so no loader exists until a load or show runs.
     */
    private val interLoader: InterLoader by lazy {
        InterLoader(context, supremoData)
    }
    /**
     * timeOutRunnable is posted here, so the timeout fires on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun loadAllInter() {
        loadAllInter(null)
    }

    /**
     * Interstitials load first: the other preload job waits until the first interstitial result.
     */
    fun loadAllInter(scopeLoadJob: PausingJob?) {
        if (SupremoData.adAvailableBlocked) {
            Logger.log("Available: blocked (prem, emergency, not active)", AdUnitType.INTERSTITIAL)
            return
        }
        // When every slot already holds an ad, this returns before pausing. The job is therefore
        // never paused waiting for a result.
        if (interLoader.interstitialAdList.getForLoading().isEmpty()) return
        scopeLoadJob?.pause()
        // If the loader reports more than once, only the first result resumes the job.
        var resumed = false
        interLoader.loadAllInter { _, _ ->
            if (!resumed) {
                resumed = true
                scopeLoadJob?.resume()
            }
        }
    }

    override fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    ) {
        showInterInner(activity, keyAd, timeOut, null, onAdClicked, actionShow)
    }

    /**
     * While it waits for a load, the loading dialog is shown.
     */
    fun showInterInner(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        scopeLoadJob: PausingJob?,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    ) {
        show(activity, keyAd, timeOut, true, scopeLoadJob, onAdClicked, actionShow)
    }

    /**
     * Waits for a load without the loading dialog, as on a splash screen.
     */
    override fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    ) {
        show(activity, keyAd, timeOut, false, null, onAdClicked, actionShow)
    }

    override fun showInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    ) {
        showInterstitial(activity, adUnitKey, loadTimeoutMillis, true, null, callback)
    }

    fun showInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        isShowDialog: Boolean,
        scopeLoadJob: PausingJob?,
        callback: InterstitialCallback
    ) {
        // onAdClicked is dropped here. Both outcomes run the same handlers of the callback.
        show(activity, adUnitKey, loadTimeoutMillis, isShowDialog, scopeLoadJob, {}) { shown ->
            if (shown) callback.invokeAdDismissed() else callback.invokeAdFailedToShow()
        }
    }

    override fun showSplashInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    ) {
        // Splash variant: no dialog and no job. The showInterstitial overload used by the
        // interface shows the dialog.
        showInterstitial(activity, adUnitKey, loadTimeoutMillis, false, null, callback)
    }

    private fun show(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        isShowDialog: Boolean,
        scopeLoadJob: PausingJob?,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit
    ) {
        Logger.log("Action: call show", AdUnitType.INTERSTITIAL, keyAd)
        // The blocked check and the busy check answer false at once, without pausing a job or
        // starting a load.
        if (SupremoData.adAvailableBlocked) {
            Logger.log("Available: blocked (prem, emergency, not active)", AdUnitType.INTERSTITIAL, keyAd)
            actionShow(false)
            return
        }
        if (InterstitialAdUnit.isShowing) {
            Logger.log("Available: another interstitial is showing", AdUnitType.INTERSTITIAL, keyAd)
            actionShow(false)
            return
        }
        // Each call gets its own ShowRequest, so the finished flag, dialog and timer of concurrent
        // requests are not shared.
        ShowRequest(activity, keyAd, scopeLoadJob, onAdClicked, actionShow).start(timeOut, isShowDialog)
    }

    private inner class ShowRequest(
        val activity: ComponentActivity,
        val keyAd: String,
        val scopeLoadJob: PausingJob?,
        val onAdClicked: () -> Unit,
        val actionShow: (Boolean) -> Unit
    ) {
        /**
         * Guards both showAd and finish. The timeout, a failed load and the ad callbacks together
         * therefore produce a single actionShow result.
         */
        private var finished = false
        private var dialog: DialogInterLoading? = null
        private val timeOutRunnable = Runnable {
            Logger.log("Action timeOut", AdUnitType.INTERSTITIAL, keyAd)
            finish(false)
        }

        fun start(timeOut: Long, isShowDialog: Boolean) {
            // Resumed only in finish, so the other preloading waits for the whole show, including
            // the time the ad is on screen.
            scopeLoadJob?.pause()
            interLoader.getLoadedInter(keyAd, object : InterLoader.CallBack {
                override fun loadedNotFound() {
                    // A negative timeout counts as no time to wait.
                    if (timeOut <= 0) {
                        // Nothing is loaded and there is no time to wait; the loader still
                        // starts loading for the next show.
                        finish(false)
                        return
                    }
                    // No dialog is opened for an activity that is finishing.
                    if (isShowDialog && !activity.isFinishing) {
                        dialog = DialogInterLoading(activity).also { it.show() }
                    }
                    // Example: with timeOut 3000 and no ad loaded, the dialog shows. If nothing
                    // ends the request within 3 s, the runnable calls finish(false). If the load
                    // for keyAd fails after 1.2 s, the request finishes at once and the pending
                    // runnable is removed.
                    handler.postDelayed(timeOutRunnable, timeOut)
                    interLoader.loadAllInter { inter, status ->
                        if (!status && inter.key == keyAd) {
                            Logger.log("Action: load failed, show ends", AdUnitType.INTERSTITIAL, keyAd)
                            finish(false)
                        }
                    }
                }

                override fun exception() {
                    finish(false)
                }

                override fun interComplete(inter: AdGms) {
                    showAd(inter)
                }
            })
        }

        private fun showAd(inter: AdGms) {
            // An ad that arrives after a timeout or failure is not shown.
            if (finished) return
            val interstitialAd = inter.interstitialAd
            // The slot may have lost its ad, or the activity may have closed, between loading and
            // this call.
            if (interstitialAd == null || activity.isFinishing || activity.isDestroyed) {
                finish(false)
                return
            }
            // Cancelled before the ad opens, so a long display cannot end the request as false.
            handler.removeCallbacks(timeOutRunnable)
            dismissDialog()
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // isShowing becomes true only once the SDK reports the ad on screen. It is
                    // cleared on dismissal and on a failure to show.
                    InterstitialAdUnit.isShowing = true
                    Logger.log("Global Action: show", AdUnitType.INTERSTITIAL, keyAd, inter.id)
                }

                override fun onAdClicked() {
                    this@ShowRequest.onAdClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    InterstitialAdUnit.isShowing = false
                    finish(true)
                    // A reload follows every close, dismissed or failed, to refill the used slot.
                    interLoader.loadAllInter()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    InterstitialAdUnit.isShowing = false
                    Logger.log("Global Action: failed to show", AdUnitType.INTERSTITIAL, keyAd, inter.id, adError)
                    finish(false)
                    interLoader.loadAllInter()
                }
            }
            // The slot is used up; it is loaded again once the ad closes.
            interLoader.interWasShowing(inter)
            interstitialAd.show(activity)
        }

        private fun dismissDialog() {
            dialog?.dismiss()
            dialog = null
        }

        /**
         * Only the first call acts. It clears the timer and dialog, resumes the paused job, then
         * reports the result.
         */
        fun finish(shown: Boolean) {
            if (finished) return
            finished = true
            handler.removeCallbacks(timeOutRunnable)
            dismissDialog()
            scopeLoadJob?.resume()
            actionShow(shown)
        }
    }
}
