// Stand-in for the maker's com.tordazo badges library (on no registry): keeps the count of unread
// notifications and puts it on a notification (Notification.number), which launchers show as the
// app icon's badge.
package com.tordazo.badges

import android.app.Notification
import android.content.Context

class IconBadgeNumManager {

    /** Returns the same notification carrying count (never below 0) as its badge number. */
    fun setIconBadgeNum(context: Context, notification: Notification, count: Int): Notification {
        notification.number = count.coerceAtLeast(0)
        return notification
    }

    companion object {
        /** Notifications received since the app was last started. */
        var notificationsCount: Int = 0

        fun clearNotificationsCount() {
            notificationsCount = 0
        }
    }
}
