package com.tordazo.supremo.supremo.inter

import android.app.Activity

interface InterstitialAdUnit {
    fun loadAllInter()

    fun showInter(activity: Activity, keyAd: String, actionShow: ((Boolean) -> Unit))

    fun showInterWhenLoading(activity: Activity, keyAd: String, actionShow: ((Boolean) -> Unit)) {
        // Passes a default timeout of 7000.
        showInterWhenLoading(activity, keyAd, 7000L, actionShow)
    }

    fun showInterWhenLoading(activity: Activity, keyAd: String, timeOut: Long, actionShow: ((Boolean) -> Unit))

    companion object {
        // This flag is shared by every implementation.
        var isShowing = false
    }
}
