package com.tordazo.supremo.supremo.model

/**
 * The units registered by one SupremoBuilder.
 */
class SupremoData internal constructor(private val adUnits: List<AdUnitModel>) {

    val openAd: AdUnitModel?
        get() = adUnits.firstOrNull { it.adUnitType == AdUnitType.OPEN }

    fun getAdUnitList(vararg adUnitType: AdUnitType): List<AdUnitModel> =
        adUnits.filter { it.adUnitType in adUnitType }

    fun clearAllLoadedUnits() {
        adUnits.forEach { unit -> unit.listGms.list.forEach { it.clear() } }
    }

    companion object {
        /**
         * Set through Supremo.setPrem.
         */
        @Volatile
        var premApp: Boolean = false

        /**
         * True while no ad may be requested or shown (premium app).
         */
        val adAvailableBlocked: Boolean
            get() = premApp
    }
}
