/*
 * Checks whether the active network reaches the internet, returning false early when the service,
 * the active network or its capabilities are absent. NET_CAPABILITY_INTERNET does not show that
 * the network was validated.
 */
package com.tordazo.supremo.supremo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object BaseUtils {
    /**
     * True when the active network has internet capability. Needs ACCESS_NETWORK_STATE.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
