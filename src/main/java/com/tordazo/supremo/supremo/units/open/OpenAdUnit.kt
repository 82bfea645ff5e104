/*
 * Public controls for app open ads: exclusions, skipping, locking and preloading.
 */
package com.tordazo.supremo.supremo.units.open

interface OpenAdUnit {
    fun excludeOpenAds(vararg clazz: Class<*>)
    fun excludeOpenAds(vararg simpleName: String)
    fun removeExclude(vararg clazz: Class<*>)
    fun removeExclude(vararg simpleName: String)
    fun skipNextShowOpenAds(showCount: Int = 1)
    /**
     * While locked, no app open ad is shown.
     */
    fun lockOpenAds(lock: Boolean)
    fun loadAllOpen()

    companion object {
        // Set true just before an open ad shows and false on dismissal or show failure.
        var isShowing = false
    }
}
