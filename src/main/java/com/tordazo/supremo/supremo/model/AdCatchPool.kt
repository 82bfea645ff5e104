package com.tordazo.supremo.supremo.model

/**
 * Ad slots shared by every build, keyed by unit type, key and ad unit id, so an ad loaded for a
 * unit survives a rebuild that registers the same unit again.
 */
class AdCatchPool {
    private val pool = HashMap<String, AdGms>()

    @Synchronized
    fun obtain(adUnitType: AdUnitType, key: String, adUnitId: String): AdGms =
        pool.getOrPut("$adUnitType|$key|$adUnitId") { AdGms(adUnitId, key, "$key#${pool.size}") }
}
