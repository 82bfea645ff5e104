/*
 * Loads Google Mobile Ads rewarded interstitial ads for the reward units that SupremoData lists,
 * and hands a ready unit to callers by key. loadReward starts a request only for a unit not
 * already in rewardProgressStack. On success or failure it stores the ad, or null, on the AdGms,
 * marks it in rewardAdList and clears the progress entry. It then has runCallBackLoading notify
 * the listeners waiting on that unit. getLoadedReward answers at once when a unit is ready;
 * otherwise it triggers loadAllReward and may complete later through the shared callback field,
 * which each new call overwrites.
 */
package com.tordazo.supremo.supremo.units.reward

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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardLoader(val context: Context, val supremoData: SupremoData) {
    private var callback: CallBack? = null
    /**
     * Built from the reward units on first access only.
     */
    internal val rewardAdList: AdList by lazy { AdList(supremoData.getAdUnitList(AdUnitType.REWARD)) }
    private var listCallBackLoad = arrayListOf<CallBackLoad>()
    /**
     * Links each queued listener to the unit it waits on; runCallBackLoading matches units by
     * identity (===), not by equality.
     */
    private val callBackLoadUnit = HashMap<CallBackLoad, AdGms>()
    internal val rewardProgressStack: ProgressStack by lazy { ProgressStack() }

    interface CallBack {
        fun interComplete(inter: AdGms)
        fun exception()
        fun loadedNotFound()
    }

    interface CallBackLoad {
        fun isLoaded(inter: AdGms, status: Boolean)
    }

    private var callbackLoad: (AdUnitModel, Boolean) -> Unit = { _, _ -> }

    /**
     * The listener is queued even when a load for the unit is already running, so a second
     * requester gets the result of that in-flight load instead of starting another.
     */
    private fun loadReward(adGms: AdGms, callbackParma: CallBackLoad? = null) {
        callbackParma?.let {
            listCallBackLoad.add(it)
            callBackLoadUnit[it] = adGms
        }
        if (!rewardProgressStack.isLoading(adGms)) {
            Logger.log("Global Action: start load", AdUnitType.REWARD, adGms.key, adGms.id)
            rewardProgressStack.add(adGms)

            RewardedInterstitialAd.load(context,
                adGms.id,
                AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Logger.log("Global Action: failed to load", AdUnitType.REWARD, adGms.key, adGms.id, adError)
                        adGms.rewardAd = null
                        rewardAdList.setLoaded(adGms)
                        // The unit leaves the progress stack before listeners run, so a listener
                        // that asks for it again passes the isLoading check.
                        rewardProgressStack.remove(adGms)
                        runCallBackLoading(adGms, false)
                    }

                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        super.onAdLoaded(ad)
                        Logger.log("Global Action: loaded", AdUnitType.REWARD, adGms.key, adGms.id)
                        adGms.rewardAd = ad
                        rewardAdList.setLoaded(adGms)
                        rewardProgressStack.remove(adGms)
                        runCallBackLoading(adGms, true)
                    }
                })
        }
    }

    internal fun runCallBackLoading(interModel: AdGms, status: Boolean) {
        // Each queued listener hears the result of the unit it asked for, once.
        val done = listCallBackLoad.filter { callBackLoadUnit[it] === interModel }
        // Only the filtered copy is iterated, so a listener that queues new listeners inside
        // isLoaded does not disturb this loop.
        listCallBackLoad.removeAll(done)
        done.forEach {
            callBackLoadUnit.remove(it)
            it.isLoaded(interModel, status)
        }
    }


    fun getLoadedReward(key: String, callbackParma: CallBack) {

        callback = callbackParma
        val interModelSearch = rewardAdList.getByKey(key)


        // An unknown key fails at once and clears the callback.
        if (interModelSearch == null) {
            callback?.exception()
            callback = null
            return
        }


        val interModel = interModelSearch.forShow

        if (interModel == null) {
            // The caller is told nothing is ready yet, but may still get interComplete later when
            // a load of this key's unit succeeds.
            callback?.loadedNotFound()
            loadAllReward { adItem, status ->
                if (status && adItem.key == key) {
                    callback?.interComplete(adItem)
                    callback = null
                }
            }

        } else {
            callback?.interComplete(interModel)
            callback = null
        }

    }


    fun loadAllReward(actionLoad: (AdGms, Boolean) -> Unit = { _, _ -> }) {
        // When getForLoading returns nothing, no load starts and actionLoad is never invoked.
        val loadingList = rewardAdList.getForLoading()

        loadingList.forEach {
            loadReward(it, object : CallBackLoad {
                override fun isLoaded(inter: AdGms, status: Boolean) {
                    actionLoad.invoke(inter, status)
                }
            })
        }

    }

    fun rewardWasShowing(interModel: AdGms) {
        rewardAdList.setShowing(interModel)
    }


}
