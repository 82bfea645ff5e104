/*
 * Gathers ad unit registrations and, on build, starts MobileAds with the application context. In
 * the SDK's completion callback it wraps the registrations in one SupremoData and constructs
 * SupremoImp with a GDPR and one implementation per ad type, all sharing that data. Supremo's
 * supremoInitializing and supremoIsInitialized flags bracket the process. The init state goes to
 * Supremo.globalInitListener, assigned directly on the main thread and posted from other threads.
 */
package com.tordazo.supremo.supremo.base

import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdGmsList
import com.tordazo.supremo.supremo.model.AdUnitModel
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.CatchStrategy
import com.tordazo.supremo.supremo.model.InitState
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.units.banner.BannerAdUnitImp
import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnitImp
import com.tordazo.supremo.supremo.units.native_ad.NativeAdCreator
import com.tordazo.supremo.supremo.units.open.OpenAdUnitImp
import com.tordazo.supremo.supremo.units.reward.RewardAdUnitImp
import com.tordazo.supremo.supremo.utils.Logger
import com.tordazo.supremo.supremo.utils.LoggerConfig

/**
 * Collects the ad units, then build() starts the ads SDK and, once it is ready, creates the
 * SupremoImp instance. Supremo.globalInitListener ends in DONE, or in EXCEPTION when starting
 * failed; the initialize listener runs after DONE.
 */
class SupremoBuilder(private val context: Context) {

    /**
     * Units in registration order. They are copied into SupremoData only when the SDK callback
     * runs, so a unit added after that is not part of the built instance.
     */
    private val adUnits = ArrayList<AdUnitModel>()
    private var initializeListener: (() -> Unit)? = null

    /**
     * The short form uses CatchStrategy.POOL.
     */
    fun setAdUnit(adUnitType: AdUnitType, key: String, adUnitId: String): SupremoBuilder =
        setAdUnit(adUnitType, key, CatchStrategy.POOL, adUnitId)

    fun setAdUnit(
        adUnitType: AdUnitType,
        key: String,
        catchStrategy: CatchStrategy,
        adUnitId: String
    ): SupremoBuilder {
        // NONE makes a fresh slot on every call, with a local id ending in "#local", so nothing
        // loaded earlier carries over. POOL returns the shared slot for the same type, key and id:
        // registering INTERSTITIAL "main" again on a rebuild gets the same AdGms, and any ad it
        // already holds.
        val adGms = if (catchStrategy == CatchStrategy.NONE) {
            AdGms(adUnitId, key, "$key#local")
        } else {
            SupremoImp.adCatchPool.obtain(adUnitType, key, adUnitId)
        }
        // Each registered unit has exactly one slot.
        adUnits.add(AdUnitModel(adUnitType, key, adUnitId, AdGmsList(listOf(adGms))))
        return this
    }

    fun setLoggerConfig(loggerConfig: LoggerConfig): SupremoBuilder {
        Logger.config = loggerConfig
        return this
    }

    fun setInitializeListener(listener: () -> Unit): SupremoBuilder {
        initializeListener = listener
        return this
    }

    fun build() {
        // Every component built below receives the application context, or the given context when
        // that is null.
        val appContext = context.applicationContext ?: context
        // Set before the SDK starts. Both the DONE path and the EXCEPTION path clear it.
        Supremo.supremoInitializing = true
        try {
            // No SupremoImp exists until the SDK calls this completion listener.
            MobileAds.initialize(appContext) {
                createInstance(appContext)
            }
        } catch (e: Exception) {
            // This only catches what initialize throws synchronously. Failures inside
            // createInstance are caught there.
            onException(e)
        }
    }

    private fun createInstance(appContext: Context) {
        try {
            val supremoData = SupremoData(adUnits.toList())
            // The constructor makes itself SupremoImp.instance and starts preloading.
            SupremoImp(
                supremoData,
                appContext,
                GDPR(),
                InterstitialAdUnitImp(appContext, supremoData),
                NativeAdCreator(appContext, supremoData),
                BannerAdUnitImp(supremoData),
                OpenAdUnitImp(appContext, supremoData),
                RewardAdUnitImp(appContext, supremoData)
            )
            // The flags change only after the constructor returned without throwing. On an
            // exception, supremoIsInitialized keeps its previous value.
            Supremo.supremoInitializing = false
            Supremo.supremoIsInitialized = true
            Logger.log("Init: done", "units ${adUnits.size}")
            setState(InitState.DONE)
            // The listener runs after DONE is published, on the thread that called the SDK
            // callback.
            initializeListener?.invoke()
        } catch (e: Exception) {
            onException(e)
        }
    }

    private fun onException(e: Exception) {
        Logger.log("Init: exception", e)
        Supremo.supremoInitializing = false
        setState(InitState.EXCEPTION)
    }

    private fun setState(state: InitState) {
        // Assigning value is done only on the main thread. Any other thread goes through
        // postValue, so the state arrives later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Supremo.globalInitListener.value = state
        } else {
            Supremo.globalInitListener.postValue(state)
        }
    }
}
