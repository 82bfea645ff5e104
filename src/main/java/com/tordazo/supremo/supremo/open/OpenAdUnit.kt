package com.tordazo.supremo.supremo.open

/**
 * isShowing: true while an app open ad is on screen, cleared on dismiss or on show failure.
 */
interface OpenAdUnit {
    fun excludeOpenAds(vararg clazz: Class<*>)
    fun skipNextShowOpenAds(showCount: Int = 1)
    fun loadAllOpen()

    companion object {
        var isShowing = false
    }
}
