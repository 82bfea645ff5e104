/*
 * Provides one entry point for showing and loading interstitial, rewarded, banner, native and open
 * ads by forwarding each call to SupremoImp.instance. While that instance is still null, a show
 * call builds it through SupremoBuilder and queues the same request in stackCallAd. The builder's
 * initialize listener then calls runAll on that queue. Most show calls first pass through
 * showGdpr, which runs the request at once while no instance exists and otherwise hands it to the
 * instance's gdpr helper. Several show methods also check supremoIsInitialized first and report
 * failure to their callback without touching the instance, and setAppId must run before any call
 * that reaches initSupremo.
 */
package com.tordazo.supremo.supremo.base

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.tordazo.supremo.supremo.model.InitState
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.units.banner.BannerAdUnit
import com.tordazo.supremo.supremo.units.banner.Direction
import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnit
import com.tordazo.supremo.supremo.units.inter.dsl.InterstitialCallback
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnit
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView
import com.tordazo.supremo.supremo.units.open.OpenAdUnit
import com.tordazo.supremo.supremo.units.reward.RewardAdUnit
import com.tordazo.supremo.supremo.utils.BaseUtils
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlin.DeprecationLevel
import kotlin.jvm.JvmStatic

/**
 * As a Kotlin object there is one shared copy of the flags and queue below for the whole process,
 * and every interface method forwards to SupremoImp.instance rather than holding ad state itself.
 */
object Supremo : InterstitialAdUnit, NativeAdUnit, BannerAdUnit, OpenAdUnit, RewardAdUnit {

    var supremoInitializing: Boolean = false
        internal set

    /**
     * Gate read by several show methods: while false they answer their callback with a failure at
     * once and never build or queue anything. Only code inside the module can set it.
     */
    var supremoIsInitialized: Boolean = false
        internal set

    /**
     * Stays empty until setAppId runs; initSupremo throws while it is still empty.
     */
    internal var supremoAppId: String = ""

    /**
     * LiveData created with InitState.NOT_START, so an observer receives that value until
     * something in the module sets another state.
     */
    val globalInitListener = MutableLiveData<InitState>(InitState.NOT_START)

    // Calls queued until the SDK instance has been built
    private val stackCallAd: StackCallAd by lazy {
        // Created by lazy on first use, which is the first build-and-queue path or the init
        // listener.
        StackCallAd()
    }


    /**
     * Stores the id without any check, so passing an empty id here still makes initSupremo throw
     * later.
     */
    fun setAppId(appId: String) {
        supremoAppId = appId
    }

    /**
     * Builds the SDK and registers a listener that replays every queued call. Callers add their
     * request to stackCallAd only after build() returns, so runAll picks that request up only if
     * the listener fires after that point.
     */
    private fun initSupremo(context: Context) {
        if (supremoAppId.isEmpty()) {
            // Thrown before any builder work, and it surfaces from whichever public show or
            // destroy call reached here.
            throw Exception("Supremo app id is not set. Set his in App onCreate")
        }
        SupremoBuilder(context = context).setInitializeListener {
            stackCallAd.runAll()
        }.build()
    }

    fun isInternetAvailable(context: Context): Boolean {
        return BaseUtils.isInternetAvailable(context)
    }

    /**
     * Only stores the flag in SupremoData.premApp; nothing in this object reads it back.
     */
    fun setPrem(isPrem: Boolean) {
        SupremoData.premApp = isPrem
    }

    /**
     * Lets Java callers use Supremo.isAdAvailable() without going through INSTANCE.
     */
    @JvmStatic
    fun isAdAvailable(): Boolean {
        return SupremoData.adAvailableBlocked
    }

    @Deprecated(
        "Use showInterstitial method instead",
        ReplaceWith("showInterstitial(activity, adUnitKey, loadTimeoutMillis, callback)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * The order is initialization gate, then consent through showGdpr, then either direct
     * delegation or build-and-queue. With no instance, showGdpr runs its block at once, so the
     * first request goes straight to building.
     */
    override fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit,
    ) {
        // Answers false without building or queuing anything.
        if (!supremoIsInitialized) {
            actionShow.invoke(false)
            return
        }
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showInter(
                    activity, keyAd, timeOut, onAdClicked, actionShow
                )
            } else {
                initSupremo(activity)
                // The queued lambda uses a safe call: if the instance is still null when it runs,
                // it does nothing and actionShow is not called from it.
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showInter(
                            activity, keyAd, timeOut, onAdClicked, actionShow
                        )
                    }, delay = 1000
                )
            }
        }
    }

    /**
     * Tries a rewarded interstitial under keyAdReward and falls back to a plain interstitial under
     * keyAdInter when no reward was given. For example, actionShow gets (true, false) when the
     * reward was earned and (false, true) when only the fallback interstitial showed.
     */
    fun showRewardInterOrInter(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0,
        onAdClicked: () -> Unit,
        actionShow: (rewardShown: Boolean, interShown: Boolean) -> Unit
    ) {
        if (!supremoIsInitialized) {
            actionShow.invoke(false, false)
            return
        }
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                showRewardInterOrInterInner(
                    activity, keyAdReward, keyAdInter, timeOutInter, onAdClicked, actionShow
                )
            } else {
                initSupremo(activity)
                // The queued block goes through showGdpr again because an instance exists by then,
                // so consent is handled by its gdpr helper before the ad.
                stackCallAd.addCall(
                    ads = {
                        showGdpr(activity) {
                            showRewardInterOrInterInner(
                                activity,
                                keyAdReward,
                                keyAdInter,
                                timeOutInter,
                                onAdClicked,
                                actionShow
                            )
                        }
                    }, delay = 1000
                )
            }
        }
    }


    /**
     * Dereferences SupremoImp.instance with !!, so it throws if reached while the instance is
     * null. The gate and showGdpr are applied again here because the queued path arrives later
     * than the first check.
     */
    private fun showRewardInterOrInterInner(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0,
        onAdClicked: () -> Unit,
        actionShow: (rewardShown: Boolean, interShown: Boolean) -> Unit
    ) {
        if (!supremoIsInitialized) {
            actionShow.invoke(false, false)
            return
        }
        showGdpr(activity) {
            SupremoImp.instance!!.showRewardInter(activity,
                keyAdReward,
                onAdClicked,
                { givenRewared ->
                    // Fall back to an interstitial when no reward was given
                    if (!givenRewared) {
                        // givenRewared is false on this branch, so the result is (false,
                        // interShowed), and the interstitial uses the same onAdClicked as the
                        // rewarded ad.
                        SupremoImp.instance!!.showInter(
                            activity,
                            keyAdInter,
                            timeOutInter,
                            onAdClicked
                        ) { interShowed ->
                            actionShow.invoke(givenRewared, interShowed)
                        }
                    } else {
                        // A granted reward skips the interstitial entirely, giving (true, false).
                        actionShow.invoke(givenRewared, false)
                    }
                })
        }
    }

    // Runs the action once consent is handled, or at once while there is no instance yet so the
    // caller can build and queue; with an instance, nothing runs without a GDPR helper
    private fun showGdpr(activity: Activity, actionShow: () -> Unit) {
        if (SupremoImp.instance == null) actionShow() else SupremoImp.instance?.gdpr?.showAd(activity, actionShow)
    }

    /**
     * Same reward-then-interstitial fallback as showRewardInterOrInter but with a plain rewarded
     * ad. It uses no showGdpr on either the direct or the queued path.
     */
    fun showRewardOrInter(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0,
        onAdClicked: () -> Unit,
        actionShow: (rewardShown: Boolean, interShown: Boolean) -> Unit
    ) {
        if (!supremoIsInitialized) {
            actionShow.invoke(false, false)
            return
        }
        if (SupremoImp.instance != null) {
            showRewardOrInterInner(
                activity, keyAdReward, keyAdInter, timeOutInter, onAdClicked, actionShow
            )
        } else {
            initSupremo(activity)
            stackCallAd.addCall(
                ads = {
                    showRewardOrInterInner(
                        activity, keyAdReward, keyAdInter, timeOutInter, onAdClicked, actionShow
                    )
                }, delay = 1000
            )
        }
    }

    /**
     * Both instance accesses use !!, so a queued call that runs before the instance is set throws
     * instead of returning (false, false).
     */
    private fun showRewardOrInterInner(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0,
        onAdClicked: () -> Unit,
        actionShow: (rewardShown: Boolean, interShown: Boolean) -> Unit
    ) {
        if (!supremoIsInitialized) {
            actionShow.invoke(false, false)
            return
        }
        SupremoImp.instance!!.showReward(activity, keyAdReward, onAdClicked, { rewarded ->
            // Fall back to an interstitial when no reward was given
            if (!rewarded) {
                SupremoImp.instance!!.showInter(
                    activity,
                    keyAdInter,
                    timeOutInter,
                    onAdClicked
                ) { interShowed ->
                    actionShow.invoke(rewarded, interShowed)
                }
            } else {
                actionShow.invoke(rewarded, false)
            }
        })
    }

    @Deprecated(
        "Use showInterstitial method instead",
        ReplaceWith("showSplashInterstitial(activity, adUnitKey, loadTimeoutMillis, callback)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Has no initialization gate, unlike showInter, and queues with a delay value of 3000 instead
     * of 1000.
     */
    override fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        onAdClicked: () -> Unit,
        actionShow: (Boolean) -> Unit,
    ) {
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showInterWhenLoading(
                    activity, keyAd, timeOut, onAdClicked, actionShow
                )
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showInterWhenLoading(
                            activity, keyAd, timeOut, onAdClicked, actionShow
                        )
                    }, delay = 3000
                )
            }
        }
    }

    /**
     * Does nothing before the instance exists and never triggers building.
     */
    override fun loadAllInter() {
        SupremoImp.instance?.loadAllInter()
    }

    /**
     * Works like showInterstitial but skips the initialization gate, and its queued copy uses
     * delay 3000.
     */
    override fun showSplashInterstitial(
        activity: ComponentActivity, adUnitKey: String, loadTimeoutMillis: Long, callback: InterstitialCallback
    ) {
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showSplashInterstitial(
                    activity,
                    adUnitKey,
                    loadTimeoutMillis,
                    callback
                )
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showSplashInterstitial(
                            activity,
                            adUnitKey,
                            loadTimeoutMillis,
                            callback
                        )
                    }, delay = 3000
                )
            }
        }
    }

    override fun showInterstitial(
        activity: ComponentActivity,
        adUnitKey: String,
        loadTimeoutMillis: Long,
        callback: InterstitialCallback
    ) {
        // Failure here goes through callback.invokeAdFailedToShow instead of a Boolean.
        if (!supremoIsInitialized) {
            callback.invokeAdFailedToShow()
            return
        }
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showInterstitial(
                    activity,
                    adUnitKey,
                    loadTimeoutMillis,
                    callback
                )
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showInterstitial(
                            activity,
                            adUnitKey,
                            loadTimeoutMillis,
                            callback
                        )
                    }, delay = 1000
                )
            }
        }
    }

    /**
     * A request made before the instance exists is queued with delay 1000 * 10 = 10000, ten times
     * the interstitial value. If the instance is still null when it runs, onShow is not called
     * from the queued lambda.
     */
    override fun showBanner(
        activity: Activity, view: FrameLayout, key: String, onShow: (Boolean) -> Unit
    ) {
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showBanner(activity, view, key, onShow)
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showBanner(activity, view, key, onShow)
                    }, delay = 1000 * 10
                )
            }
        }
    }


    /**
     * Follows the same gate-free showGdpr, build and queue path as showBanner, with the same 10000
     * delay.
     */
    override fun showAdaptiveBanner(
        activity: Activity, view: FrameLayout, key: String, onShow: (Boolean) -> Unit
    ) {
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showAdaptiveBanner(activity, view, key, onShow)
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showAdaptiveBanner(activity, view, key, onShow)
                    }, delay = 1000 * 10
                )
            }
        }
    }


    /**
     * Reports false before the instance exists and never starts building.
     */
    override fun isBannerAvailable(key: String): Boolean {
        var isBanner = false
        if (SupremoImp.instance != null) {
            isBanner = SupremoImp.instance!!.isBannerAvailable(key)
        }
        return isBanner
    }

    /**
     * direction is forwarded unchanged on both the direct and the queued path.
     */
    override fun showCollapsedBanner(
        activity: Activity, view: FrameLayout, key: String, direction: Direction, onShow: (Boolean) -> Unit
    ) {
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showCollapsedBanner(activity, view, key, direction, onShow)
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showCollapsedBanner(
                            activity,
                            view,
                            key,
                            direction,
                            onShow
                        )
                    },
                    delay = 1000 * 10
                )
            }
        }
    }


    /**
     * No-op when there is no instance or the instance has no gdpr helper.
     */
    fun GDPRreset() {
        SupremoImp.instance?.gdpr?.reset()
    }

    /**
     * Unlike the other cleanup and settings calls, this one builds the SDK when no instance
     * exists, using the layout's own context, and queues the destroy without passing through
     * showGdpr.
     */
    override fun destroyBanner(frameLayout: FrameLayout) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.destroyBanner(frameLayout)
        } else {
            initSupremo(frameLayout.context)
            stackCallAd.addCall(
                ads = {
                    SupremoImp.instance?.destroyBanner(frameLayout)
                },
                delay = 1000 * 10
            )
        }
    }


    /**
     * Has no initialization gate and no showGdpr. The context for building comes from the
     * NativeAdUnitView itself.
     */
    override fun showNative(
        nativeAd: NativeAdUnitView,
        key: String,
        done: (nativeAd: NativeAd) -> Unit,
        scopeLoadReturn: (CoroutineScope) -> Unit
    ) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.showNative(nativeAd, key, done, scopeLoadReturn)
        } else {
            initSupremo(nativeAd.context)
            stackCallAd.addCall(
                ads = {
                    SupremoImp.instance?.showNative(nativeAd, key, done, scopeLoadReturn)
                },
                delay = 1000 * 10
            )
        }
    }


    override fun loadAllNative() {
        SupremoImp.instance?.loadAllNative()
    }

    /**
     * Reports false before the instance exists, without building.
     */
    override fun isNativeAvailable(key: String): Boolean {
        return if (SupremoImp.instance != null) {
            SupremoImp.instance!!.isNativeAvailable(key)
        } else {
            false
        }
    }

    /**
     * The open-ad settings from here on apply only when an instance already exists. Calls made
     * earlier are dropped, not queued, so they must be repeated after initialization.
     */
    override fun excludeOpenAds(vararg clazz: Class<*>) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.excludeOpenAds(*clazz)
        }
    }

    override fun excludeOpenAds(vararg simpleName: String) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.excludeOpenAds(*simpleName)
        }
    }

    override fun skipNextShowOpenAds(showCount: Int) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.skipNextShowOpenAds(showCount)
        }
    }


    override fun lockOpenAds(lock: Boolean) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.lockOpenAds(lock)
        }
    }

    override fun removeExclude(vararg simpleName: String) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.removeExclude(*simpleName)
        }
    }

    override fun removeExclude(vararg clazz: Class<*>) {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.removeExclude(*clazz)
        }
    }

    override fun loadAllOpen() {
        if (SupremoImp.instance != null) {
            SupremoImp.instance!!.loadAllOpen()
        }
    }


    /**
     * action gets false at once when not initialized. Otherwise the call is forwarded directly or
     * queued with delay 10000.
     */
    override fun showReward(
        activity: Activity, key: String, onAdClicked: () -> Unit, action: (Boolean) -> Unit
    ) {
        if (!supremoIsInitialized) {
            action.invoke(false)
            return
        }
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showReward(activity, key, onAdClicked, action)
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showReward(activity, key, onAdClicked, action)
                    },
                    delay = 1000 * 10
                )
            }
        }
    }


    /**
     * Follows the same gate, consent and queue path as showReward but calls showRewardInter on the
     * instance.
     */
    override fun showRewardInter(
        activity: Activity, key: String, onAdClicked: () -> Unit, action: (Boolean) -> Unit
    ) {
        if (!supremoIsInitialized) {
            action.invoke(false)
            return
        }
        showGdpr(activity) {
            if (SupremoImp.instance != null) {
                SupremoImp.instance!!.showRewardInter(activity, key, onAdClicked, action)
            } else {
                initSupremo(activity)
                stackCallAd.addCall(
                    ads = {
                        SupremoImp.instance?.showRewardInter(activity, key, onAdClicked, action)
                    },
                    delay = 1000 * 10
                )
            }
        }
    }

    override fun loadAllReward() {
        SupremoImp.instance?.loadAllReward()
    }

    /**
     * Kept private, so loaded units are cleared only as the first step of reloadUnits.
     */
    private fun clearUnits() {
        SupremoImp.instance?.clearLoadedUnits()
    }

    /**
     * Clears the loaded units before asking for a reload. Both steps are skipped while no instance
     * exists.
     */
    fun reloadUnits() {
        this.clearUnits()
        SupremoImp.instance?.reloadUnits()
    }

}
