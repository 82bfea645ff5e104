package com.tordazo.supremo.supremo.available

import android.content.Context
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.utils.BaseUtils
import com.tordazo.supremo.supremo.utils.Logger

/**
 * Whether a show may start at all, before any loading.
 */
internal class AvailableControl(
    private val context: Context,
    private val supremoData: SupremoData
) {
    /**
     * A reward can be shown when ads are not blocked, the key names an enabled reward unit and
     * there is a network to load it over.
     */
    fun rewardIsAvailable(key: String): Boolean {
        if (SupremoData.adAvailableBlocked) {
            Logger.log("Available: blocked (prem, emergency, not active)", AdUnitType.REWARD, key)
            return false
        }
        val adUnit = supremoData.getAdUnitList(AdUnitType.REWARD).firstOrNull { it.key == key }
        if (adUnit == null) {
            Logger.log("Available: Key Not Found", AdUnitType.REWARD, key)
            return false
        }
        if (!adUnit.isEnable) {
            Logger.log("Available: Unit disabled", AdUnitType.REWARD, key)
            return false
        }
        if (!BaseUtils.isInternetAvailable(context)) {
            Logger.log("Available: no internet", AdUnitType.REWARD, key)
            return false
        }
        return true
    }
}
