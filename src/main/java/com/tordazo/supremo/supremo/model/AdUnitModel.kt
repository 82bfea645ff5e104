package com.tordazo.supremo.supremo.model

/**
 * A registered unit: its type, the key callers name it by and its ad unit id. nextPriority is the
 * id a banner retries with after a failed load; null means no retry.
 */
class AdUnitModel(
    val adUnitType: AdUnitType,
    val key: String,
    val id: String,
    val listGms: AdGmsList,
    val nextPriority: String? = null,
    var isEnable: Boolean = true
) {
    /**
     * The first slot holding a loaded ad of this unit's type, or null. A native ad that is on
     * screen is not handed out again.
     */
    val forShow: AdGms?
        get() = listGms.list.firstOrNull {
            it.hasAd(adUnitType) && !(adUnitType == AdUnitType.NATIVE && it.isShowing)
        }
}

class AdGmsList(val list: List<AdGms>)
