package fm.radio.amradio.liveradio.radiostation.music.live.ad_module

import android.app.Activity
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.tordazo.supremo.supremo.base.Supremo
import com.tordazo.supremo.supremo.units.inter.dsl.InterstitialCallback
import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView
import fm.radio.amradio.liveradio.radiostation.music.live.KeyAd

/**
 * The app's ad placements on top of Supremo, each with its KeyAd key. Every interstitial call
 * ends in its action, whether an ad was shown, failed, or ads are off (premium, or Supremo not
 * initialized yet): the user always goes on.
 */
object AdsSupport {

    /**
     * The splash waits this long for its interstitial to load.
     */
    private const val TIMEOUT_SPLASH = 7000L

    /**
     * In-app placements do not wait: an interstitial is shown only if one is already loaded.
     */
    private const val TIMEOUT_IN_APP = 0L

    /**
     * Splash: waits for the splash interstitial, then runs action.
     */
    fun showInterWhenLoaded(activity: ComponentActivity, action: () -> Unit) {
        showInterstitial(activity, KeyAd.INTER_SPLASH, TIMEOUT_SPLASH, true,
            buildInterstitialCallback { onAdDismissedOrFailed(action) })
    }

    fun showInter(activity: ComponentActivity, action: Runnable) {
        showInter(activity, buildInterstitialCallback { onAdDismissedOrFailed { action.run() } })
    }

    fun showInter(activity: ComponentActivity, callback: InterstitialCallback) {
        showInterstitial(activity, KeyAd.INTER, TIMEOUT_IN_APP, false, callback)
    }

    fun showInterBurger(activity: ComponentActivity, callback: InterstitialCallback) {
        showInterstitial(activity, KeyAd.INTER_BURGER_MENU, TIMEOUT_IN_APP, false, callback)
    }

    fun showInterMainNav(activity: ComponentActivity, callback: InterstitialCallback) {
        showInterstitial(activity, KeyAd.INTER_NAV, TIMEOUT_IN_APP, false, callback)
    }

    fun showInterEqualizer(activity: ComponentActivity, action: () -> Unit) {
        showInterstitial(activity, KeyAd.INTER, TIMEOUT_IN_APP, false,
            buildInterstitialCallback { onAdDismissedOrFailed(action) })
    }

    fun showInterPlayerButton(activity: ComponentActivity, callback: InterstitialCallback) {
        showInterstitial(activity, KeyAd.INTER_PLAY, TIMEOUT_IN_APP, false, callback)
    }

    /**
     * The banner stays empty when no ad loads.
     */
    fun showBanner(activity: Activity, frameLayout: FrameLayout) {
        if (!Supremo.supremoIsInitialized) return
        Supremo.showBanner(activity, frameLayout, KeyAd.BANNER)
    }

    /**
     * A fixed native ad in the view; the view hides itself when the unit is off or no ad loads.
     */
    fun showNativeStatic(activity: Activity, nativeAd: NativeAdUnitView) {
        if (activity.isFinishing) return
        nativeAd.setKey(KeyAd.NATIVE)
    }

    private fun showInterstitial(
        activity: ComponentActivity,
        key: String,
        timeout: Long,
        isSplash: Boolean,
        callback: InterstitialCallback
    ) {
        // Without an initialized Supremo a show call would be dropped, so the action runs here.
        if (!Supremo.supremoIsInitialized) {
            callback.invokeAdFailedToShow()
            return
        }
        if (isSplash) {
            Supremo.showSplashInterstitial(activity, key, timeout, callback)
        } else {
            Supremo.showInterstitial(activity, key, timeout, callback)
        }
    }
}
