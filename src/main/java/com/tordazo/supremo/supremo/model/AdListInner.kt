package com.tordazo.supremo.supremo.model

/**
 * Units of one or more types, looked up by key.
 */
open class AdListInner(protected val innerList: List<AdUnitModel>) {

    val first: AdUnitModel?
        get() = innerList.firstOrNull()

    /**
     * Slots whose ad is still missing. The JVM name keeps clear of AdList.getForLoading().
     */
    val forLoading: List<AdGms>
        @JvmName("slotsForLoading")
        get() = innerList.flatMap { unit -> unit.listGms.list.filter { !it.hasAd(unit.adUnitType) } }

    fun getByKey(key: String): AdUnitModel? = innerList.firstOrNull { it.key == key }

    /**
     * Called after every load, successful or not; a freshly loaded slot is not on screen.
     */
    fun setLoaded(adGms: AdGms) {
        adGms.isShowing = false
    }

    /**
     * Marks a slot as used. Full-screen ads show once, so their ad is dropped and the slot is
     * loaded again; a native ad stays bound to its view and is only flagged as showing.
     */
    fun setShowing(adGms: AdGms) {
        adGms.isShowing = true
        adGms.interstitialAd = null
        adGms.appOpenAd = null
        adGms.rewardAd = null
    }
}
