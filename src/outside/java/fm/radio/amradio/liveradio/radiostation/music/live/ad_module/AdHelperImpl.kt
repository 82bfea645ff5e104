/*
 * Loads Google Mobile Ads interstitial, open-ads interstitial, rewarded interstitial and native
 * ads, keeps them ready, and shows them when asked, but only when a connectivity check and an
 * optional random frequency check pass. Interstitials sit in nullable fields that load callbacks
 * fill or clear. Native and rewarded ads are passed on through CompletableDeferred values that the
 * show methods await. The init block starts the SDK, posts the online state to LiveData and starts
 * the rewarded load. loadAllAds, which the splash flow calls once its ad shows or fails to show,
 * requests the other formats, and each shown interstitial or native ad triggers a reload of its
 * own kind.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ad_module

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper.InterAdUnitType
import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper.NativeType
import com.lanlevio.language.translator.free.speak.translate.ad_module.BannerUtil
import com.droidnet.DroidNet
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import fm.radio.amradio.liveradio.radiostation.music.live.R
import java.util.Random
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps one cached ad per slot; the show methods consume a slot and start its reload, so callers
 * never have to load ads before showing them.
 */
class AdHelperImpl(private val context: Context) : AdHelper {
    private val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val bannerUtil = BannerUtil()
    /**
     * Main-dispatcher scope so the LiveData value can be set with value rather than postValue;
     * only initAdEvents launches into it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Set once from isOnline during construction; nothing in this class updates it afterwards.
     */
    private val _adEventLiveData = MutableLiveData<Boolean>()
    private val mDroidNet: DroidNet

    /**
     * Slot for the OTHER unit type; showInterstitial also reads it for SPLASH, since only
     * PRESCREEN has its own slot there.
     */
    private var interstitialAd: InterstitialAd? = null
    private var interstitialPrescreenAd: InterstitialAd? = null
    private var interstitialAdSplash: InterstitialAd? = null
    private var interstitialAdOpenAds: InterstitialAd? = null
    /**
     * Completed by loadReward and awaited by requestReward; both return early if this is null.
     */
    private var rewardedAd: CompletableDeferred<RewardedInterstitialAd?>? = CompletableDeferred()
    /**
     * createNativeAd awaits whichever deferred this field holds at call time; each preloadNativeAd
     * call swaps in a new one.
     */
    private var preloadUnifiedNativeAd: CompletableDeferred<NativeAd?> = CompletableDeferred()
    private var preloadUnifiedNativeAdOnBoarding: CompletableDeferred<NativeAd?> =
        CompletableDeferred()


    /**
     * Suspends until the preloaded ad for the type arrives. It fills the view and runs done only
     * when an ad exists, so on a failed load the container is left untouched. In both cases it
     * starts a new preload so the next call has a fresh ad.
     */
    private suspend fun createNativeAd(
        adView: NativeAdView,
        nativeAdType: NativeType,
        done: () -> Unit,
    ) {
        val nativeAd: NativeAd? = when (nativeAdType) {
            NativeType.NATIVE_AD -> {
                preloadUnifiedNativeAd.await()
            }

            NativeType.NATIVE_ONBOARDING -> {
                preloadUnifiedNativeAdOnBoarding.await()
            }
        }
        Log.d("SDFGSDFG", "createNativeAd: $nativeAd")
        if (nativeAd != null) {
            populateUnifiedNativeAdView(nativeAd, adView)
            done()
            // The shown ad is now bound to this view, so the next caller must wait for a new
            // request.
            preloadNativeAd(nativeAdType)
        } else {
            preloadNativeAd(nativeAdType)
        }
    }

    // Waits for the next layout pass of the container and picks a native layout for it.
    private suspend fun getLayoutRes(view: FrameLayout): Int =
        suspendCancellableCoroutine { continuation ->
            val callback = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener before resuming keeps the continuation from being
                    // resumed a second time on a later layout pass, which would throw.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layoutRes =
                        if (view.height > view.width) R.layout.navive_ad_big else R.layout.navive_ad_small
                    continuation.resume(layoutRes)
                }
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(callback)
            // Detaches the listener if the caller is cancelled before any layout pass happens.
            continuation.invokeOnCancellation {
                view.viewTreeObserver.removeOnGlobalLayoutListener(callback)
            }
        }

    // Loads a splash interstitial and shows it as soon as it is ready; a timeout job
    // continues without the ad when loading takes too long.
    override suspend fun showInterWhenLoaded(context: Activity, action: ((Boolean) -> Unit)?) {
        val f = action
        // Shared by the timeout job and the load callbacks: once the timeout clears it, an ad that
        // loads late is not shown and the action is not run again.
        var show = true
        // Frequency 0 skips the random draw, so only the online check decides.
        if (showAd(0)) {
            // The timeout runs under its own Job; the load and show callbacks cancel it, and it
            // keeps running until the ad reports shown or failed to show.
            val job1 = CoroutineScope(coroutineContext + Job()).launch {
                delay(3000)
                // A cancel that lands during the 3000 ms delay already ends the job; this check
                // covers a cancel that races with delay returning.
                if (isActive) {
                    show = false
                    // On timeout the caller continues with false and the splash slot is reloaded
                    // in the background.
                    f?.invoke(false)
                    loadInter(InterAdUnitType.SPLASH)
                }
            }
            InterstitialAd.load(
                context,
                "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        job1.cancel()
                        // A failed load reports true, unless the timeout has already answered.
                        if (show) f?.invoke(true)
                        loadInter(InterAdUnitType.SPLASH)
                    }

                    override fun onAdLoaded(p0: InterstitialAd) {
                        if (show) {
                            p0.show(context)
                            p0.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent()
                                        f?.invoke(false)
                                        loadInter(InterAdUnitType.SPLASH)
                                    }

                                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                        super.onAdFailedToShowFullScreenContent(p0)
                                        job1.cancel()
                                        // Both show outcomes trigger loadAllAds, so the other
                                        // formats are requested only after the splash ad has
                                        // resolved.
                                        loadAllAds()
                                        f?.invoke(true)
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        job1.cancel()
                                        loadAllAds()
                                        super.onAdShowedFullScreenContent()
                                    }
                                }
                        }
                    }
                })
        } else if (show) {
            // Reached when offline; show is still true here, so the action always receives false.
            action?.invoke(false)
        }
    }

    private fun initAdEvents() {
        scope.launch { _adEventLiveData.value = isOnline() }
    }

    /**
     * Returns at once. The slot for the unit type is filled when the ad loads or set to null when
     * loading fails, replacing any earlier ad in that slot.
     */
    fun loadInter(adUnitType: InterAdUnitType) {
        InterstitialAd.load(
            context,
            adUnitType.adUnit,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    when (adUnitType) {
                        InterAdUnitType.OTHER -> {
                            interstitialAd = null
                        }

                        InterAdUnitType.SPLASH -> {
                            interstitialAdSplash = null
                        }

                        InterAdUnitType.PRESCREEN -> {
                            interstitialPrescreenAd = null
                        }
                    }
                }

                override fun onAdLoaded(p0: InterstitialAd) {
                    super.onAdLoaded(p0)
                    when (adUnitType) {
                        InterAdUnitType.OTHER -> {
                            interstitialAd = p0
                        }

                        InterAdUnitType.SPLASH -> {
                            interstitialAdSplash = p0
                        }

                        InterAdUnitType.PRESCREEN -> {
                            interstitialPrescreenAd = p0
                        }
                    }
                }
            })

    }

    /**
     * Same pattern as loadInter, with a fixed unit id and a single slot.
     */
    fun loadInterOpenAds() {
        InterstitialAd.load(
            context,
            "YOUR_OPEN_ADS_INTERSTITIAL_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    interstitialAdOpenAds = null
                }

                override fun onAdLoaded(p0: InterstitialAd) {
                    super.onAdLoaded(p0)
                    interstitialAdOpenAds = p0
                }
            })

    }

    /**
     * Binds the loaded ad's assets to the views found in adView. The headline view must exist and
     * be a TextView, because the unchecked cast throws otherwise.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
    ) {

        val nativeButton = adView.findViewById<View>(R.id.nativeButton)
        val textButton = adView.findViewById<TextView>(R.id.callToActionText)
        // 1. Register each asset in the NativeAdView with a view from the instantiated
        // layout in the following steps.
        val nativeHeadline = adView.findViewById<View>(R.id.nativeHeadline)
        val nativeBodyText = adView.findViewById<View>(R.id.nativeBody)
        val nativeImageContainer = adView.findViewById<MediaView>(R.id.nativeMedia)
        val nativeIcon = adView.findViewById<View>(R.id.nativeIcon)
        // Set the native ads asset views
        textButton?.let {
            it.text = nativeAd.callToAction
        }
        // The view with id nativeIcon is registered as the image view and below receives the first
        // image of the ad.
        adView.callToActionView = nativeButton
        adView.headlineView = nativeHeadline
        adView.bodyView = nativeBodyText
        adView.imageView = nativeIcon
        // The MediaView is optional; layouts without nativeMedia skip media registration.
        nativeImageContainer?.let {
            adView.mediaView = it
            adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }

        // 2. Grab the headline from the native ads data, and insert it into the NativeAdView object
        // we made.
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            // INVISIBLE keeps the body's space in the layout; the image case below uses GONE and
            // collapses it.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE

            // 3. Grab the body content from the ads data and insert it as above.
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.images.size == 0) {
            adView.imageView?.visibility = View.GONE
        } else {
            (adView.imageView as ImageView).setImageDrawable(
                nativeAd.images.get(0).drawable
            )
            (adView.imageView as ImageView).clipToOutline = true
            adView.imageView?.visibility = View.VISIBLE
        }

        // 4. Assign native ads object to the native ads view
        adView.setNativeAd(nativeAd)
    }

    /**
     * Stores the new deferred in the field before the request goes out, so callers that read the
     * field afterwards wait for this request. The deferred completes with the ad, or with null on
     * failure. Shown callers ignore the returned value.
     */
    private fun preloadNativeAd(nativeAdType: NativeType): CompletableDeferred<NativeAd?> {
        val id = when (nativeAdType) {
            NativeType.NATIVE_AD -> "YOUR_NATIVE_AD_UNIT_ID"
            NativeType.NATIVE_ONBOARDING -> "YOUR_NATIVE_ONBOARDING_AD_UNIT_ID"
        }

        val deferredAd = CompletableDeferred<NativeAd?>()

        when (nativeAdType) {
            NativeType.NATIVE_AD -> preloadUnifiedNativeAd = deferredAd
            NativeType.NATIVE_ONBOARDING -> preloadUnifiedNativeAdOnBoarding = deferredAd
        }

        val builder: AdLoader.Builder = AdLoader.Builder(context, id)

        // The loader is built here and the request is sent with it below.
        val adLoader: AdLoader = builder.forNativeAd { nativeAd ->
            deferredAd.complete(nativeAd)
        }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    deferredAd.complete(null)
                }
            }).build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)

        return deferredAd
    }

    override fun getAdEventLiveData(): LiveData<Boolean> = _adEventLiveData


    /**
     * Uses the older activeNetworkInfo API; no active network or any exception counts as offline.
     */
    override fun isOnline(): Boolean = try {
        cm.activeNetworkInfo?.isConnectedOrConnecting ?: false
    } catch (e: Exception) {
        false
    }

    /**
     * Property initializers above run first in textual order, so cm is set before initAdEvents
     * reads it through isOnline.
     */
    init {
        DroidNet.init(context)
        mDroidNet = DroidNet.getInstance()
        MobileAds.initialize(context) {
        }
        initAdEvents()
        loadReward()
    }

    /**
     * Sends one request for each interstitial slot and for both native types; the rewarded ad is
     * not reloaded here.
     */
    fun loadAllAds(){
        loadInter(InterAdUnitType.PRESCREEN)
        loadInter(InterAdUnitType.OTHER)
        loadInterOpenAds()
        preloadNativeAd(NativeType.NATIVE_AD)
        preloadNativeAd(NativeType.NATIVE_ONBOARDING)
    }

    // Completes the deferred that requestReward awaits with the loaded ad, or with null when the
    // load fails.
    fun loadReward() {
        // Captures the deferred so the callbacks complete the same instance even if the field
        // changes later.
        val deferredAd = rewardedAd ?: return
        RewardedInterstitialAd.load(
            context,
            "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
            AdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    deferredAd.complete(null)
                }

                override fun onAdLoaded(p0: RewardedInterstitialAd) {
                    deferredAd.complete(p0)
                }
            })
    }

    /**
     * Reports true only when the user earned the reward and then dismissed the ad. A dismissal
     * without a reward calls action with nothing, and a failure to show reports false.
     */
    override suspend fun requestReward(activity: Activity, action: (Boolean) -> Unit) {
        var isear = false
        if (rewardedAd == null) return action.invoke(false)
        // Uses the default frequency that the AdHelper interface declares for showAd.
        val showAd = showAd()
        if (!showAd) return action.invoke(false)
        // Suspends until loadReward's callback completes the deferred; a failed load yields null
        // and reports false.
        val awaitRewardAd = rewardedAd?.await() ?: run { return action.invoke(false) }


        awaitRewardAd.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    if (isear) {
                        action.invoke(true)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    action.invoke(false)
                }

                override fun onAdShowedFullScreenContent() {
                }
            }

        // The reward listener only sets the flag; the result reaches the caller later, from the
        // dismissal callback.
        awaitRewardAd.show(activity) { rewardItem ->
            isear = true
        }

    }


    /**
     * Frequency 3 draws nextInt(3) from 0..2 and passes about one call in three; 1 always draws 0;
     * 0 skips the draw. A negative value makes nextInt throw.
     */
    override suspend fun showAd(frequency: Int): Boolean =
        if (frequency == 0) isOnline() else if (Random().nextInt(frequency) == 0) isOnline() else false


    override suspend fun showBanner(
        activity: Activity,
        view: FrameLayout,
        show: Boolean?
    ) {
        // A non-null show argument overrides the random check.
        val s = show ?: showAd()
        if (s) try {
            bannerUtil.showBanner(activity, view)
        } catch (_: Throwable) {

        }
        else {
            // When no banner is shown, the container is emptied and hidden but keeps its space.
            view.removeAllViews()
            view.visibility = View.INVISIBLE
        }
    }

    override suspend fun showInterOpenAds(activity: Activity, adClose: () -> Unit) {
        // The helper both decides and starts showing. A false result (offline, no cached ad, or a
        // show error) closes right away.
        if (!requestNewInterstitialOpenAds(activity, 0)) {
            adClose.invoke()
        } else {
            // The callback is attached after show has been requested. The dismissal handler starts
            // a reload, then runs adClose, then clears the slot.
            interstitialAdOpenAds?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        loadInterOpenAds()
                        adClose.invoke()
                        interstitialAdOpenAds = null
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                    }
                }
        }
    }

    /**
     * True only when the check passes, an open-ads interstitial is cached, and show does not
     * throw.
     */
    private suspend fun requestNewInterstitialOpenAds(
        activity: Activity, frequency: Int
    ) = if (showAd(frequency)) {
        try {
            (interstitialAdOpenAds?.run {
                show(activity)
                true
            }) ?: false
        } catch (e: Throwable) {
            false
        }
    } else false

    override suspend fun showInterstitial(
        activity: Activity, probability: Int, adClose: () -> Unit, adUnitType: AdHelper.InterAdUnitType
    ) {
        // PRESCREEN reads its own slot; OTHER and SPLASH both read interstitialAd.
        var inter =
            if (adUnitType == InterAdUnitType.PRESCREEN) interstitialPrescreenAd else interstitialAd
        if (requestNewInterstitial(activity, probability, inter))
            inter?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // The identity checks below clear only the slot that still holds the shown ad,
                    // so a slot already refilled by a newer load is kept.
                    inter?.fullScreenContentCallback = null
                    // The used ad is cleared from its field and the local reference; loadInter
                    // below fills a slot again when it completes.
                    if (interstitialPrescreenAd === inter) interstitialPrescreenAd = null
                    if (interstitialAd === inter) interstitialAd = null
                    inter = null


                    loadInter(adUnitType)
                    adClose.invoke()

                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }
            }
        else adClose.invoke()
    }

    /**
     * Same decision as requestNewInterstitialOpenAds, applied to the ad passed in.
     */
    private suspend fun requestNewInterstitial(
        activity: Activity, frequency: Int, inter: InterstitialAd?
    ) = if (showAd(frequency)) {
        try {
            (inter?.run {
                show(activity)
                true
            }) ?: false
        } catch (e: Throwable) {
            false
        }
    } else false

    override suspend fun showNative(
        activity: Activity,
        view: FrameLayout,
        show: Boolean?,
        small: Boolean,
        nativeAdType: NativeType,
    ) {
        // A null show argument falls back to showAd with its default frequency; false hides the
        // container and collapses it.
        val s = show ?: showAd()
        if (!s) {
            view.visibility = View.GONE
            return
        }


        // The small flag only matters for NATIVE_AD; onboarding uses one layout either way.
        val layout = if (!small) {
            when (nativeAdType) {
                NativeType.NATIVE_AD -> R.layout.navive_ad_big
                NativeType.NATIVE_ONBOARDING -> R.layout.navive_ad_onboardingl
            }
        } else {
            when (nativeAdType) {
                NativeType.NATIVE_AD -> R.layout.navive_ad_small
                NativeType.NATIVE_ONBOARDING -> R.layout.navive_ad_onboardingl
            }

        }

        // The layout is inflated without attaching it, and its root must be a CardView. It enters
        // the container only after an ad has been bound to it.
        val adCard = LayoutInflater.from(activity).inflate(layout, view, false) as CardView
        val adView = adCard.findViewById<View>(R.id.unifiedNativeAdView) as NativeAdView

        // Suspends until the preloaded ad arrives; the container keeps its old contents until
        // then, and keeps them for good if the load fails.
        createNativeAd(adView, nativeAdType) {
            view.removeAllViews()
            view.addView(adCard)
        }


    }


}
