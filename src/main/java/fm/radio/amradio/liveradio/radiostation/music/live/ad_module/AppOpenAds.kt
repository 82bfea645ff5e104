/*
 * Shows a full-screen app open ad each time the process returns to the foreground. Activity
 * lifecycle callbacks track which activity is current. Construction registers both observers and
 * starts the first load. On start, the ad is shown only if the AdHelper allows it, an ad is
 * loaded, and no splash, ad or alarm screen is in front; in every other case a new load begins.
 * actionBefore runs once the ad appears, and actionAfter runs when it is dismissed.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ad_module

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class AppOpenAds(
    private val myApplication: Application,
    private val adsServiceInterface: AdHelper,
    private val actionBefore: () -> Unit,
    private val actionAfter: () -> Unit,
) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {

    private var appOpenAd: AppOpenAd? = null
    /**
     * Set on each start and resume, and cleared on destroy only if it is still the same instance.
     * This is the activity the ad is shown on.
     */
    private var currentActivity: Activity? = null
    /**
     * Wall-clock milliseconds of the most recent successful load, set in onAdLoaded.
     */
    var loadTime: Long = 0
    /**
     * When true, onStart shows nothing. Loading still happens from init and from other calls to
     * fetchAd.
     */
    var isPremium = false

    /**
     * Matches on the simple class name alone, so a class with one of these names in any package
     * counts. Returns false when there is no current activity.
     */
    private fun checkSplash(): Boolean {
        return (currentActivity != null) &&
                ((currentActivity!!.javaClass.simpleName == "ActivitySplash") || (currentActivity!!.javaClass.simpleName == "AdActivity")
                || (currentActivity!!.javaClass.simpleName == "AlarmActivity"))
    }

    /**
     * The main dispatcher keeps the load, the show and the state changes on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    init {
        this.myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        fetchAd()
    }

    /**
     * Builds the request used for loading the app open ad.
     */
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }


    /**
     * Utility method that checks if an ad has been loaded.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }


    /**
     * Shows the app open ad.
     */
    private fun showAdIfAvailable() = scope.launch {
        // Only show ad if the ad service allows it, an ad is available
        // and no splash, ad or alarm screen is in front; otherwise load a new one.
        if (!adsServiceInterface.showAd() || !isAdAvailable() || checkSplash()) {
            // If an ad is already held, a finished load here replaces it, because onAdLoaded
            // overwrites appOpenAd.
            fetchAd()
            return@launch
        }

        val callback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Each loaded ad is used once. Clearing it makes isAdAvailable false until the
                // next load finishes.
                appOpenAd = null
                actionAfter()
                fetchAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                fetchAd()
            }

            override fun onAdShowedFullScreenContent() {
                actionBefore()
            }
        }

        // The callback is attached before show so that showing, dismissal and failure events reach
        // it.
        appOpenAd?.fullScreenContentCallback = callback

        appOpenAd?.let {
            // With no activity, the ad stays loaded and a later onStart can show it.
            if (currentActivity != null) {
                it.show(currentActivity!!)
            }
        }
    }

    /**
     * Request an ad.
     */
    fun fetchAd() = scope.launch {
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            // A failed load leaves any previously held ad untouched and schedules nothing further.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
            }
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                loadTime = Date().time
            }
        }
        // The application context is used for loading, so a load does not depend on any activity
        // being alive.
        AppOpenAd.load(
            myApplication, "ca-app-pub-0000000000000000/0000000007", getAdRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }


    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!isPremium) {
            showAdIfAvailable()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        Log.d("Info", activity.localClassName + " ACTIVITY NAME")
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }


    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check prevents the destruction of an older activity from clearing a newer
        // one that has already started.
        if (currentActivity === activity) {
            currentActivity = null
        }

    }
}
