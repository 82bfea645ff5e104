/*
 * Shows an app open ad each time the whole app returns to the foreground, if a set of checks
 * passes. Activity lifecycle callbacks keep currentActivity pointing at the latest started or
 * resumed activity. The process lifecycle observer's onResume triggers showAd, which runs
 * isAdAvailable, asks OpenLoader for a ready ad and shows it on currentActivity. After dismissal
 * the shown ad is dropped and all open units are loaded again, ready for the next return to the
 * foreground.
 */
package com.tordazo.supremo.supremo.units.open

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnit
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.units.reward.RewardAdUnit
import com.tordazo.supremo.supremo.utils.Logger
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OpenAdUnitImp(
    val context: Context,
    private val supremoData: SupremoData
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, OpenAdUnit {

    /**
     * Set by onActivityStarted and onActivityResumed and cleared only when that same activity is
     * destroyed; while null, checkExclude fails and no ad is shown.
     */
    internal var currentActivity: Activity? = null
    private val adUnitModel = supremoData.openAd
    private val myApplication: Application?
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Count of upcoming availability checks that must fail; every check decrements it, so it can
     * go negative, which still means no skipping.
     */
    private var skipCounter = 0
    internal val openLoader: OpenLoader by lazy {
        OpenLoader(context, supremoData)
    }


    private val listExclude = mutableListOf<Class<*>>()
    private val listExcludeNames = mutableListOf<String>()
    private var locked = false

    /**
     * Both registrations happen on construction, so the unit is active at once; if the application
     * context is not an Application, activity tracking is skipped and currentActivity stays null.
     */
    init {
        myApplication = context.applicationContext as? Application
        myApplication?.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun checkExclude(): Boolean {
        currentActivity?.let {
            return !listExclude.contains(it.javaClass) && !listExcludeNames.contains(it.javaClass.simpleName)
        }
        return false
    }

    private fun checkInterAd(): Boolean {
        return !(currentActivity is AdActivity || InterstitialAdUnit.isShowing)
    }

    private fun checkSkipCounter() : Boolean {
        val result = skipCounter <= 0
        skipCounter--
        return result
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun isAdAvailable(): Boolean {
        val checkInter = checkInterAd()
        val checkReward = !RewardAdUnit.isShowing
        val checkExclude = checkExclude()
        // Every check is computed before they are combined, so a skip is used up even when another
        // check already fails. Example: after skipNextShowOpenAds(2), checks see 2 and 1 (false),
        // then 0 (true).
        val checkSkipCounter = checkSkipCounter()
        val result = checkInter && checkExclude && checkSkipCounter && adUnitModel?.isEnable == true && checkReward && !locked
        Logger.log(
            "Available: ",
            "checkInter $checkInter", "checkReward $checkReward", "checkExclude $checkExclude",
            "checkSkipCounter $checkSkipCounter",
            "result $result")
        return result
    }

    private fun showAd() : Job {
        // Launched on the main dispatcher, so the checks and the show run on the main thread.
        return scope.launch {
            if (isAdAvailable()) {
                openLoader.getLoadedOpen(object : OpenLoader.CallBack {
                    override fun openComplete(open: AdGms) {

                        val callback = object : FullScreenContentCallback(){
                            override fun onAdDismissedFullScreenContent() {
                                OpenAdUnit.isShowing = false
                                // The shown ad is discarded, then every open unit is asked to load
                                // again.
                                open.appOpenAd = null
                                openLoader.loadAllOpen()
                                Logger.log("Global Action: show", AdUnitType.OPEN, open.key)
                            }

                            // A failed show only resets the flag; the ad object is kept.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                OpenAdUnit.isShowing = false
                            }

                        }
                        open.appOpenAd?.fullScreenContentCallback = callback
                        if (open.appOpenAd != null) {
                            OpenAdUnit.isShowing = true
                            open.appOpenAd?.show(currentActivity!!)
                        }
                    }

                })
            }
        }

    }

    override fun excludeOpenAds(vararg clazz: Class<*>) {
        listExclude.addAll(clazz)
    }

    override fun excludeOpenAds(vararg simpleName: String) {
        listExcludeNames.addAll(simpleName)
    }

    override fun removeExclude(vararg clazz: Class<*>) {
        listExclude.removeAll(clazz.toSet())
    }

    override fun removeExclude(vararg simpleName: String) {
        listExcludeNames.removeAll(simpleName.toSet())
    }

    override fun lockOpenAds(lock: Boolean) {
        locked = lock
    }

    override fun loadAllOpen() {
        openLoader.loadAllOpen()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Identity check: if another activity has already become current, that reference is left in
     * place.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Process-level resume, fired when the app as a whole comes to the foreground rather than per
     * activity. SupremoData.adAvailableBlocked stops it before any check runs, so no skip is used
     * up.
     */
    override fun onResume(owner: LifecycleOwner) {
        if(SupremoData.adAvailableBlocked){
            return
        }
        showAd()
    }

    /**
     * Replaces the remaining count rather than adding to it; 0 or a negative value turns skipping
     * off.
     */
    override fun skipNextShowOpenAds(showCount: Int) {
        skipCounter = showCount
    }

}
