/*
 * Shows a rewarded ad for a key and reports through adClose whether the reward was earned. Blocked
 * ads report true at once, and an unavailable key reports false. Otherwise a timeout coroutine
 * starts and RewardLoader is asked for a loaded ad; a loading dialog covers the wait when none is
 * ready. The full-screen callbacks cancel that timeout, update the shared RewardAdUnit.isShowing
 * flag and hand the ad back to the loader for reloading.
 */
package com.tordazo.supremo.supremo.units.reward

import android.app.Activity
import android.content.Context
import com.tordazo.supremo.supremo.available.AvailableControl
import com.tordazo.supremo.supremo.dialog.DialogInterLoading
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RewardAdUnitImp(
    val context: Context,
    val supremoData: SupremoData
) : RewardAdUnit {

    private val rewardLoader: RewardLoader by lazy {
        RewardLoader(context, supremoData)
    }
    private val availableControl: AvailableControl by lazy {
        AvailableControl(context, supremoData)
    }
    private val jobTimeOut: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO + Job())
    }
    /**
     * Milliseconds allowed for an ad to load and reach the screen before the show is reported as
     * failed.
     */
    private val timeOutShort: Long = 5000L
    /**
     * Shared by the load callback, which opens it, and by interComplete and the timeout, which
     * both dismiss it.
     */
    private var dialog: DialogInterLoading? = null

    override fun loadAllReward() {
        rewardLoader.loadAllReward()
    }

    /**
     * Always uses the loading dialog and the five second timeout; the interface overloads that
     * take onAdClicked route here, so that callback is never invoked.
     */
    override fun showReward(activity: Activity, key: String, action: ((Boolean) -> Unit)) {
        showReward(
            key, activity, action,
            isShowDialog = true,
            timeOut = timeOutShort
        )
    }


    private fun showReward(
        key: String,
        activity: Activity,
        adClose: ((Boolean) -> Unit),
        isShowDialog: Boolean,
        timeOut: Long,
    ) {
        Logger.log("Action: call show", AdUnitType.REWARD, key)
        // A global block reports true, so callers grant the reward without showing an ad.
        if (SupremoData.adAvailableBlocked) {
            Logger.log("Available: blocked (prem, emergency, not active)", AdUnitType.REWARD, key)
            adClose(true)
            return
        }

        if (availableControl.rewardIsAvailable(key)) {

            // Set by the timeout so that an ad arriving after the caller already got false is not
            // shown.
            var isTimeOut = false

            startTimeOut(
                adClose,
                timeOut,
                actionTimeOut = { isTimeOut = true }
            )
            // Set by the user-earned-reward listener and read only at dismissal.
            var rewardEarned = false

            rewardLoader.getLoadedReward(key, object : RewardLoader.CallBack {

                override fun loadedNotFound() {
                    if (isShowDialog) {
                        dialog = DialogInterLoading(activity)
                        dialog?.show()
                    }
                }


                override fun interComplete(reward: AdGms) {
                    dialog?.dismiss()
                    // Keeps a late ad off the screen after the timeout has already reported false.
                    if (isTimeOut) return
                    reward.rewardAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // Closing before the reward listener fired reports false, closing
                            // after it reports true.
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                RewardAdUnit.isShowing = false
                                adClose(rewardEarned)
                                rewardLoader.rewardWasShowing(reward)
                                rewardLoader.loadAllReward()

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                RewardAdUnit.isShowing = false
                                // Stops the timeout from reporting a second failure for this show.
                                jobTimeOut.coroutineContext.cancelChildren()
                                adClose(false)
                                rewardLoader.rewardWasShowing(reward)
                                rewardLoader.loadAllReward()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Cancelling here keeps the timeout from firing while the ad is on
                                // screen.
                                jobTimeOut.coroutineContext.cancelChildren()
                                super.onAdShowedFullScreenContent()
                                Logger.log("Global Action: show", AdUnitType.REWARD, key)
                                RewardAdUnit.isShowing = true

                            }
                        }
                    reward.rewardAd?.show(activity) {
                        rewardEarned = true
                    }
                }

                // A failed load cancels the timeout and reports false at once.
                override fun exception() {
                    jobTimeOut.coroutineContext.cancelChildren()
                    adClose(false)
                }
            })

        } else {
            RewardAdUnit.isShowing = false
            adClose(false)
        }
    }

    // Closes the show as failed if the ad is not shown within timeOut.
    private fun startTimeOut(
        adClose: ((Boolean) -> Unit),
        timeOut: Long,
        actionTimeOut: (() -> Unit),
    ) {
        jobTimeOut.launch {
            RewardAdUnit.isShowing = false
            delay(timeOut)
            // Switches to the main thread because the dialog and adClose may touch the UI.
            CoroutineScope(Dispatchers.Main + Job()).launch {
                Logger.log("Action timeOut", AdUnitType.REWARD)
                dialog?.dismiss()
                adClose(false)
                actionTimeOut()
            }
        }
    }
}
