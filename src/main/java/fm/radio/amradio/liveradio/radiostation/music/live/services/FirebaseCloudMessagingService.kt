/*
 * Turns incoming Firebase messages that carry a notification payload into a system notification
 * that opens the splash screen. onMessageReceived pulls out the title and body and hands them to
 * sendNotification. That method builds the notification, raises a badge counter shared through
 * IconBadgeNumManager, makes sure the channel exists and posts the result. A token refresh only
 * calls initializeToken with the application context.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tordazo.badges.IconBadgeNumManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity

class FirebaseCloudMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        // Data-only messages have no notification part and are dropped here; a missing title or
        // body becomes an empty string.
        if (notification != null)
            sendNotification(
                notification.title ?: "",
                notification.body ?: ""
            )
    }

    override fun onNewToken(token: String) {
        initializeToken(applicationContext)
    }

    private fun sendNotification(title: String, body: String) {
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TOP closes the activities above an existing SplashActivity in the task instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The request code and intent are the same every time, so the same PendingIntent is
        // reused; FLAG_IMMUTABLE stops whoever receives it from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setColor(ContextCompat.getColor(applicationContext, R.color.notification_color))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)

        val iconBadgeNumManager = IconBadgeNumManager()
        // The counter is static and grows with every message. It is raised before it is passed on,
        // so the badge count already includes this message.
        IconBadgeNumManager.notificationsCount++
        val noti = iconBadgeNumManager.setIconBadgeNum(
            applicationContext,
            notificationBuilder.build(),
            IconBadgeNumManager.notificationsCount
        )

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The channel is built per message; creating a channel with an ID that already exists adds
        // nothing new, and doing it here ensures the channel exists before notify.
        val channel = NotificationChannel(
            CHANNEL_ID,
            applicationContext.resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)
        // Because the ID is fixed at 0, each message replaces the one already shown: after three
        // messages only one notification is visible, while the badge counter has gone up by three.
        notificationManager.notify(0 /* ID of notification */, noti)
    }

    companion object {
        private const val CHANNEL_ID = "Firebase_channel"

        fun initializeToken(context: Context) {
        }

        /**
         * Puts a non-null token on the clipboard as a plain-text clip labelled "token"; a null
         * token does nothing.
         */
        private fun copyTokenToClipboard(context: Context, token: String?) {
            if (token != null) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("token", token)
                clipboard.setPrimaryClip(clip)
            }
        }
    }
}
