package com.tordazo.supremo.supremo.units.reward

import android.app.Activity

/**
 * The two showReward overloads default to each other, so an implementation overrides at least
 * one of them.
 */
interface RewardAdUnit {
    fun loadAllReward()

    fun showReward(activity: Activity, key: String, action: (Boolean) -> Unit) {
        showReward(activity, key, {}, action)
    }

    fun showReward(activity: Activity, key: String, onAdClicked: () -> Unit, action: (Boolean) -> Unit) {
        showReward(activity, key, action)
    }

    /**
     * The reward units are rewarded interstitials, so this is showReward.
     */
    fun showRewardInter(activity: Activity, key: String, onAdClicked: () -> Unit, action: (Boolean) -> Unit) {
        showReward(activity, key, onAdClicked, action)
    }

    companion object {
        // Shared by every unit; true from ad appearance until it closes or fails.
        var isShowing = false

    }


}
