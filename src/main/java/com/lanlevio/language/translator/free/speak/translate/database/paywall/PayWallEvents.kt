/*
 * Sends paywall analytics events to Firebase Analytics, each with the device's current local time
 * as a "time" string parameter, and mirrors each event name to Logcat under FIREBASE_EVENT.
 */
package com.lanlevio.language.translator.free.speak.translate.database.paywall

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date

object PayWallEvents {
    const val PAYWALL_SPLASH_OPEN = "Paywall_splash_open"
    const val PAYWALL_SPLASH_BUY_BUTTON = "Paywall_splash_buy_button"
    const val PAYWALL_SPLASH_CLOSE = "Paywall_splash_close"

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    fun sendEvent(name: String) {
        val params = Bundle()
        params.putString("time", getCurrentDate())
        Log.d("FIREBASE_EVENT", name)
        firebaseAnalytics.logEvent(name, params)
    }

    private fun getCurrentDate(): String {
        // Built on each call, using the default locale and time zone; SimpleDateFormat instances
        // are not thread-safe.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        return dateFormat.format(Date())
    }
}
