// Stand-in for the maker's com.tordazo messaging library (on no registry). It keeps the app id given
// to init() and, for a push notification that opened the app, carries out the message's open action:
// the launch intent's "open_action" extra (or "url"), when it is a web address, opens in a browser.
package com.tordazo.messaging

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class TordazoMessaging private constructor(private var context: Context) {

    var appId: String? = null
        private set

    fun init(appId: String) {
        this.appId = appId
    }

    /**
     * Returns true when an action was found and started. The extra is removed, so the same intent
     * does not open the page twice.
     */
    fun checkOpenAction(intent: Intent?): Boolean {
        if (intent == null) return false
        val key = listOf(EXTRA_OPEN_ACTION, EXTRA_URL).firstOrNull { !intent.getStringExtra(it).isNullOrBlank() }
            ?: return false
        val uri = Uri.parse(intent.getStringExtra(key)!!.trim())
        intent.removeExtra(key)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        const val EXTRA_OPEN_ACTION = "open_action"
        const val EXTRA_URL = "url"

        private var instance: TordazoMessaging? = null

        /** One instance per process; it starts activities from the latest application context given. */
        fun getInstance(context: Context): TordazoMessaging = synchronized(this) {
            instance?.also { it.context = context.applicationContext }
                ?: TordazoMessaging(context.applicationContext).also { instance = it }
        }
    }
}
