/*
 * Loads native ads for the units that nativeAdList offers for loading and hands them to callers.
 * loadNative starts one AdLoader request per unit and skips units that loadStack reports as in
 * flight. When a request succeeds or fails, it records the result in nativeAdList and then runs
 * every registered CallBackLoad. getLoadedNative first asks nativeAdList for a ready ad by key and
 * otherwise waits for the first successful load.
 */
package com.tordazo.supremo.supremo.units.native_ad

import android.content.Context
import com.tordazo.supremo.supremo.units.inter.AdList
import com.tordazo.supremo.supremo.units.inter.ProgressStack
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicBoolean

class NativeAdLoader(val context: Context, val supremoData: SupremoData) {
    private val nativeAdList: AdList by lazy {
        AdList(supremoData.getAdUnitList(AdUnitType.NATIVE))
    }

    fun setShowing(nativeModel: AdGms) {
        nativeAdList.setShowing(nativeModel)
    }

    fun loadAllNative(actionLoad: (AdGms, Boolean) -> Unit = { _, _ -> }) {
        for (ad in nativeAdList.forLoading) {
            loadNative(ad, object : CallBackLoad {
                override fun isLoaded(nativeModel: AdGms, status: Boolean) {
                    actionLoad(nativeModel, status)
                }
            })
        }
    }

    /**
     * These callbacks are shared by all loads, with the newest first. Each completion of any unit
     * calls all of them, so one callback can fire many times.
     */
    private var listCallBackLoad: ArrayList<CallBackLoad> = ArrayList()

    private fun loadNative(adGms: AdGms, callbackParma: CallBackLoad? = null) {
        if (callbackParma != null)
            // The callback is added even when the load is skipped below, so a caller asking for a
            // unit that is already loading still hears when that load ends.
            listCallBackLoad.add(0, callbackParma)
        if (loadStack.isLoading(adGms)) return
        Logger.log(
            "Global Action: start load",
            AdUnitType.NATIVE,
            adGms.key,
            adGms.id
        )
        loadStack.add(adGms)
        AdLoader.Builder(context, adGms.id)
            .forNativeAd { nativeAd ->
                Logger.log(
                    "Global Action: loaded",
                    AdUnitType.NATIVE,
                    adGms.key,
                    adGms.id
                )
                adGms.nativeAd = nativeAd
                nativeAdList.setLoaded(adGms)
                runCallBackLoading(adGms, true)
                loadStack.remove(adGms)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adGms.nativeAd = null
                    nativeAdList.setLoaded(adGms)
                    runCallBackLoading(adGms, false)
                    loadStack.remove(adGms)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun runCallBackLoading(nativeModel: AdGms, status: Boolean) {
        // Iterates over a copy so that a callback which registers new callbacks does not change
        // the list during the loop.
        for (it in ArrayList(listCallBackLoad))
            it.isLoaded(nativeModel, status)
        try {
            // Keeps the 50 newest callbacks. With 53 entries, indices 50 to 52, which are the
            // three oldest, are dropped.
            if (listCallBackLoad.size > 50)
                listCallBackLoad.subList(50, listCallBackLoad.size).clear()
        } catch (e: Exception) {
        }
    }

    fun getLoadedNative(key: String, callbackParma: CallBack) {
        // Stops a second delivery, because the registered callback stays in the list and runs
        // again on every later successful load.
        val used = AtomicBoolean(false)
        val nativeAd = nativeAdList.getForShow(key)
        if (nativeAd != null) {
            used.set(true)
            callbackParma.nativeComplete(nativeAd)
        } else {
            loadAllNative { native, status ->
                if (status && !used.get()) {
                    used.set(true)
                    callbackParma.nativeComplete(native)
                }
            }
        }
        // Starts the loads again with a no-op callback. loadNative skips units that are still
        // loading.
        loadAllNative()
    }

    interface CallBack {
        fun nativeComplete(nativeModel: AdGms)
    }

    interface CallBackLoad {
        fun isLoaded(nativeModel: AdGms, status: Boolean)
    }

    private val loadStack: ProgressStack by lazy { ProgressStack() }
}
