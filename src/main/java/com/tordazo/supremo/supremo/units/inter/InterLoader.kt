/*
 * Loads interstitial ads through the Google Mobile Ads SDK for the units supremoData lists as
 * INTERSTITIAL, and hands a ready one to a caller by key. getLoadedInter returns an entry's ready
 * ad at once, or starts loadAllInter and waits for a successful load of that key. loadInter uses
 * ProgressStack to avoid starting a second request for a unit that is already loading, and records
 * each waiting CallBackLoad against its AdGms. When the SDK answers, the result is stored and the
 * in-flight mark cleared, then runCallBackLoading notifies and drops every waiter for that unit.
 */
package com.tordazo.supremo.supremo.units.inter

import android.content.Context
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitModel
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterLoader internal constructor(val context: Context, val supremoData: SupremoData) {
    private var callback: CallBack? = null

    internal val interstitialAdList by lazy {
        AdList(supremoData.getAdUnitList(AdUnitType.INTERSTITIAL))
    }

    /**
     * Each callback hears the completion of the entry it was registered for, once.
     */
    private var listCallBackLoad = ArrayList<CallBackLoad>()
    /**
     * Maps each registered waiter to the unit it waits on. runCallBackLoading matches by
     * reference, so a waiter fires only for that exact AdGms object.
     */
    private val callBackLoadUnit = HashMap<CallBackLoad, AdGms>()

    internal val interProgressStack by lazy {
        ProgressStack()
    }

    private var callbackLoad: ((adUnit: AdUnitModel, status: Boolean) -> Unit) = { _, _ -> }

    /**
     * A waiter is registered even when a load is already running, so the request already in flight
     * notifies it and no second request starts.
     */
    private fun loadInter(adGms: AdGms, callbackParma: CallBackLoad? = null) {
        if (callbackParma != null) {
            listCallBackLoad.add(callbackParma)
            callBackLoadUnit[callbackParma] = adGms
        }

        if (!interProgressStack.isLoading(adGms)) {
            Logger.log("Global Action: start load", AdUnitType.INTERSTITIAL, adGms.key, adGms.id)

            interProgressStack.add(adGms)

            InterstitialAd.load(
                context,
                adGms.id,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)

                        Logger.log("Global Action: failed to load", AdUnitType.INTERSTITIAL, adGms.key, adGms.id, loadAdError)

                        // A failure clears any earlier ad but still marks the entry loaded. The
                        // in-flight mark is dropped before waiters run, so a waiter can start a
                        // new load at once.
                        adGms.interstitialAd = null
                        interstitialAdList.setLoaded(adGms)
                        interProgressStack.remove(adGms)

                        runCallBackLoading(adGms, false)
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        Logger.log("Global Action: loaded", AdUnitType.INTERSTITIAL, adGms.key, adGms.id)

                        adGms.interstitialAd = interstitialAd
                        interstitialAdList.setLoaded(adGms)
                        interProgressStack.remove(adGms)

                        runCallBackLoading(adGms, true)
                    }
                })
        }
    }

    internal fun runCallBackLoading(interModel: AdGms, status: Boolean) {
        // Waiters are collected and removed before any is invoked, so ones registered from inside
        // isLoaded stay for a later completion. For example, with c1→A, c2→B and c3→A, finishing A
        // notifies c1 and c3 and leaves c2.
        val done = listCallBackLoad.filter { callBackLoadUnit[it] === interModel }
        listCallBackLoad.removeAll(done)
        done.forEach {
            callBackLoadUnit.remove(it)
            it.isLoaded(interModel, status)
        }
    }

    fun getLoadedInter(key: String, callbackParma: CallBack) {
        // Only one caller is held: a later call replaces this field, and the earlier caller gets
        // no further notice.
        this.callback = callbackParma

        val adUnit = interstitialAdList.getByKey(key)
        if (adUnit == null) {
            Logger.log("Available: Key Not Found", AdUnitType.INTERSTITIAL, key)

            this.callback?.exception()
            this.callback = null

            return
        }

        val interModel = adUnit.forShow
        if (interModel == null) {
            // This is reported before loading starts. The callback stays pending through failures
            // and is cleared after the first successful load of this key's unit.
            this.callback?.loadedNotFound()

            loadAllInter { inter, status ->
                if (status && inter.key == key) {
                    this.callback?.interComplete(inter)
                    this.callback = null
                }
            }
        } else {
            this.callback?.interComplete(interModel)
            this.callback = null
        }
    }

    /**
     * Only passes the entry to setShowing; no load is started here.
     */
    fun interWasShowing(interModel: AdGms) {
        interstitialAdList.setShowing(interModel)
    }

    fun loadAllInter(actionLoad: (inter: AdGms, status: Boolean) -> Unit = { _, _ -> }) {
        val interList = interstitialAdList.getForLoading()

        interList.forEach {
            // With N entries this adds N callbacks, one per entry, so actionLoad runs once for
            // each entry's completion.
            loadInter(it, object : CallBackLoad {
                override fun isLoaded(inter: AdGms, status: Boolean) {
                    actionLoad(inter, status)
                }
            })
        }
    }

    interface CallBackLoad {
        fun isLoaded(inter: AdGms, status: Boolean);
    }

    interface CallBack {
        fun loadedNotFound();
        fun exception();
        fun interComplete(inter: AdGms);
    }
}
