/*
 * Sorts the entries of each ad unit held by AdListInner into those that still need loading and
 * those ready to show, judged by which ad field of each AdGms is null for the unit's type.
 * getForLoading gathers entries across all units, or only units with a given key. getForShow
 * returns the first ready entry for a key. The results follow InterLoader, which sets or clears
 * interstitialAd on load success or failure. Unit types other than the four handled contribute no
 * entries either way.
 */
package com.tordazo.supremo.supremo.units.inter

import com.tordazo.supremo.supremo.model.AdGms
import com.tordazo.supremo.supremo.model.AdListInner
import com.tordazo.supremo.supremo.model.AdUnitModel
import com.tordazo.supremo.supremo.model.AdUnitType

internal class AdList(
    innerList: List<AdUnitModel>
) : AdListInner(innerList) {
    /**
     * Collects entries whose ad slot for this unit's type is still empty, so they still need
     * loading. Banner units contribute none.
     */
    private fun getForLoadingInner(adUnitModel: AdUnitModel): ArrayList<AdGms> {
        val list = ArrayList<AdGms>()

        // The type check depends only on the unit, so all entries of one unit go through the same
        // branch.
        adUnitModel.listGms.list.forEach { adGms ->
            when (adUnitModel.adUnitType) {
                AdUnitType.INTERSTITIAL -> {
                    // Example: a unit with three entries where only the second holds an
                    // interstitial yields the first and third.
                    if (adGms.interstitialAd == null) {
                        list.add(adGms);
                    }
                }

                AdUnitType.NATIVE -> {
                    if (adGms.nativeAd == null) {
                        list.add(adGms)
                    }
                }

                AdUnitType.REWARD -> {
                    if (adGms.rewardAd == null) {
                        list.add(adGms)
                    }
                }

                AdUnitType.OPEN -> {
                    if (adGms.appOpenAd == null) {
                        list.add(adGms)
                    }
                }

                else -> {}
            }
        }

        return list;
    }

    /**
     * Collects entries that already hold a loaded ad of the unit's type. Native ads that are
     * currently showing are skipped.
     */
    private fun getForShowInner(adUnitModel: AdUnitModel): ArrayList<AdGms> {
        val list = ArrayList<AdGms>()

        adUnitModel.listGms.list.forEach { adGms ->
            when (adUnitModel.adUnitType) {
                AdUnitType.INTERSTITIAL -> {
                    if (adGms.interstitialAd != null) {
                        list.add(adGms);
                    }
                }

                AdUnitType.NATIVE -> {
                    // A native ad already on screen is not offered again until its isShowing flag
                    // is false.
                    if (adGms.nativeAd != null && !adGms.isShowing) {
                        list.add(adGms)
                    }
                }

                AdUnitType.REWARD -> {
                    if (adGms.rewardAd != null) {
                        list.add(adGms)
                    }
                }

                AdUnitType.OPEN -> {
                    if (adGms.appOpenAd != null) {
                        list.add(adGms)
                    }
                }

                else -> {}
            }
        }

        return list;
    }

    /**
     * Concatenates the entries from each unit in innerList order, and returns an empty list when
     * nothing needs loading.
     */
    fun getForLoading(): java.util.ArrayList<AdGms> {
        val list = ArrayList<AdGms>()

        innerList.forEach {
            list.addAll(getForLoadingInner(it))
        }

        return list
    }

    /**
     * Several units may share a key, and each of them contributes its entries.
     */
    fun getForLoading(key: String): java.util.ArrayList<AdGms> {
        val list = ArrayList<AdGms>()

        innerList.forEach {
            if (it.key == key) {
                list.addAll(getForLoadingInner(it))
            }
        }

        return list
    }

    /**
     * Only units whose key matches are searched. Returns the first ready entry in list order, or
     * null when none is loaded.
     */
    fun getForShow(key: String): AdGms? {
        // The whole list is built before the first element is taken, so a matching unit earlier in
        // innerList wins over later ones.
        val list = ArrayList<AdGms>()

        innerList.forEach { adUnit ->
            if (adUnit.key == key) {
                list.addAll(getForShowInner(adUnit))
            }
        }

        return list.firstOrNull()
    }
}
