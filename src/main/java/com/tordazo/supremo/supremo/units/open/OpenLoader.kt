/*
 * Loads app open ads for the OPEN unit list and hands a ready one to the caller. loadOpen records
 * an optional callback for an ad, then starts AppOpenAd.load only if ProgressStack reports no load
 * in progress for that ad. The load result updates the AdGms, openAdList and ProgressStack, then
 * fires every callback waiting on that ad. OpenAdUnitImp reaches this through getLoadedOpen and
 * loadAllOpen.
 */
package com.tordazo.supremo.supremo.units.open

import android.content.Context

import com.tordazo.supremo.supremo.units.inter.AdList
import com.tordazo.supremo.supremo.units.inter.ProgressStack
import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdUnitModel
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.ArrayList

class OpenLoader(
    val context: Context,
    val supremoData: SupremoData
) {

    private var callback: CallBack? = null
    internal val openAdList: AdList by lazy {
        AdList(supremoData.getAdUnitList(AdUnitType.OPEN))
    }
    /**
     * Pending load callbacks and the ad each one waits for; loadOpen adds entries to both, and
     * runCallBackLoading removes them from both together.
     */
    private var listCallBackLoad = ArrayList<CallBackLoad>()
    private val callBackLoadUnit = HashMap<CallBackLoad, AdGms>()
    internal val openProgressStack: ProgressStack by lazy {
        ProgressStack()
    }
    private var callbackLoad: (AdUnitModel, Boolean) -> Unit = { _, _ -> }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    private fun loadOpen(
        adGms: AdGms,
        callbackParma: CallBackLoad? = null
    ) {

        callbackParma?.let {
            listCallBackLoad.add(it)
            callBackLoadUnit[it] = adGms
        }
        // A second request for an ad that is already loading only queues its callback, so one load
        // result answers every caller for that ad.
        if (openProgressStack.isLoading(adGms).not()) {
            Logger.log("Global Action: start load", AdUnitType.OPEN, adGms.key, adGms.id)
            openProgressStack.add(adGms)
            AppOpenAd.load(
                context,
                adGms.id,
                getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object :  AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Logger.log(
                            "Global Action: failed to load",
                            AdUnitType.OPEN,
                            adGms.key,
                            adGms.id,
                            loadAdError
                        )
                        // On failure the entry is still marked loaded in openAdList, with a null
                        // ad. It is also removed from the progress stack, so a later loadOpen for
                        // it starts a new load.
                        adGms.appOpenAd = null
                        openAdList.setLoaded(adGms)
                        openProgressStack.remove(adGms)
                        runCallBackLoading(adGms, false)
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        Logger.log("Global Action: loaded", AdUnitType.OPEN, adGms.key, adGms.id)

                        adGms.appOpenAd = ad
                        openAdList.setLoaded(adGms)
                        openProgressStack.remove(adGms)
                        runCallBackLoading(adGms, true)
                    }
                })
        }
    }

    fun runCallBackLoading(openModel: AdGms, status: Boolean) {
        // Matches by identity and removes the matches before calling them, so a callback that
        // requests the same ad again registers a new entry that this pass does not fire.
        val done = listCallBackLoad.filter { callBackLoadUnit[it] === openModel }
        listCallBackLoad.removeAll(done)
        done.forEach {
            callBackLoadUnit.remove(it)
            it.isLoaded(openModel, status)
        }
    }


    /**
     * The callback is called synchronously only when openAdList.first exists and its forShow is
     * non-null. Otherwise it is never called, and a null forShow starts loadAllOpen instead.
     */
    fun getLoadedOpen(callbackParma: CallBack){
        callback = callbackParma
        val openForShow = openAdList.first
        if (openForShow != null) {
            val adGms = openForShow.forShow
            if (adGms == null) {
                loadAllOpen()
            } else {
                callback?.openComplete(adGms)
                callback = null
            }
            return
        }
        callback = null
    }

    fun openWasShowing(openModel: AdGms) {
        openAdList.setShowing(openModel)
    }
    /**
     * Each entry in openAdList.forLoading gets its own wrapper callback, so actionLoad runs once
     * per finished load with the ad and a success flag; the default does nothing.
     */
    fun loadAllOpen(actionLoad: (AdGms, Boolean) -> Unit = { _, _ -> }) {
        for (adGms in openAdList.forLoading) {
            loadOpen(adGms, object : CallBackLoad {
                override fun isLoaded(open: AdGms, status: Boolean) {
                    actionLoad(open, status)
                }

            })
        }
    }
    interface CallBack {
        fun openComplete(open: AdGms)
    }


    interface CallBackLoad {
        fun isLoaded(open: AdGms, status: Boolean)
    }

}
