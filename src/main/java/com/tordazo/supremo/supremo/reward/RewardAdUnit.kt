package com.tordazo.supremo.supremo.reward

import android.app.Activity

interface RewardAdUnit {
    fun loadAllReward()

    fun showReward(activity: Activity, key: String, action: (Boolean) -> Unit)

    companion object {
        // Shared by every unit; true from ad appearance until it closes or fails.
        var isShowing = false

    }


}
