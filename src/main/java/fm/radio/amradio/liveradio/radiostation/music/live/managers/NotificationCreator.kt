/*
 * Builds, updates and removes the one playback notification for the radio service. The constructor
 * runs four steps in a fixed order: fetch the NotificationManager, register the channel, create
 * the PendingIntents, and seed a builder with the starting station's name and category.
 * createNotification then picks a style by SDK level: custom RemoteViews layouts on API 30 and
 * above, or a MediaStyle with four buttons backed by a MediaSessionCompat below that.
 * updateNotification changes the same builder and reposts it under NOTIFICATION_ID, so the earlier
 * notification is replaced; closeNotification cancels it and releases any session.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.managers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getPlayPauseBtn

class NotificationCreator(
    val context: Context,
    private val itemRadioStart: ItemRadio
) {
    lateinit var mBuilder: NotificationCompat.Builder
    lateinit var notificationManager: NotificationManager
    /**
     * The station currently shown; each update replaces it, and the custom layouts read their text
     * from it.
     */
    var itemRadio: ItemRadio = itemRadioStart

    companion object {
        const val NOTIFICATION_CHANNEL_ID =
            "fm.radio.amradio.liveradio.radiostation.music.liveradio_app_changel_noti_001"
        const val NOTIFICATION_ID = 1

        private const val requestCodePending = 0
        /**
         * From API 31 the pending intents get FLAG_MUTABLE; below that, 0 gives the default
         * behaviour.
         */
        private val flagsPending =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE else 0
        /**
         * Below API 31 the close intent uses FLAG_CANCEL_CURRENT, so a matching earlier
         * PendingIntent is cancelled and a new one is issued.
         */
        private val flagsPendingClose = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE
        else
            PendingIntent.FLAG_CANCEL_CURRENT

        /**
         * These sit in the companion, so every instance shares them and each construction
         * overwrites them; reading one before any instance exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var playIntent: Intent
        lateinit var nextIntent: Intent
        lateinit var closeIntent: Intent
        lateinit var previousIntent: Intent

        private val serviceClass: Class<RadioPlayService> = RadioPlayService::class.java

        /**
         * The channel uses low importance. Registering a channel with an ID that already exists
         * does not create a duplicate, so each construction can call this again.
         */
        fun getNotificationChanel(context: Context): NotificationChannel {
            val appName: CharSequence = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            return NotificationChannel(NOTIFICATION_CHANNEL_ID, appName, importance)
        }
    }

    /**
     * Decoded once per instance and reused for both custom layouts and for the MediaStyle large
     * icon.
     */
    private val bitmapLogo: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.logo_clear)
    private lateinit var smallViews: RemoteViews
    private lateinit var bigViews: RemoteViews
    private lateinit var pendingIntentBase: PendingIntent
    lateinit var pendingPreviousIntent: PendingIntent
    lateinit var pendingNextIntent: PendingIntent
    private lateinit var pendingCloseIntent: PendingIntent
    private lateinit var pendingPlayIntent: PendingIntent
    private var mediaSession: MediaSessionCompat? = null

    /**
     * The order matters: createNotifiApiO needs the manager from createManage, and setUpBuilder
     * reads pendingIntentBase and pendingCloseIntent, which setUpIntent creates.
     */
    init {
        createManage()
        createNotifiApiO()
        setUpIntent()
        setUpBuilder()
    }

    /**
     * A failed cancel is printed and swallowed, so the media session below is still released.
     */
    fun closeNotification() {
        try {
            notificationManager.cancel(NOTIFICATION_ID)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        mediaSession?.release()
        mediaSession = null
    }

    private fun createNotifiApiO() {
        val notificationChanel: NotificationChannel = getNotificationChanel(context)
        notificationManager.createNotificationChannel(notificationChanel)
    }

    private fun createManage() {
        notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager)
    }

    /**
     * The four service intents share request code 0, but their actions differ, so PendingIntent
     * matching keeps them as separate entries.
     */
    private fun setUpIntent() {
        pendingIntentBase = createBasePendingIntent()
        previousIntent = getActionIntent(PlayerAction.ACTION_PREVIOUS)
        pendingPreviousIntent = getPendingActionIntent(previousIntent, flagsPending)

        nextIntent = getActionIntent(PlayerAction.ACTION_NEXT)
        pendingNextIntent = getPendingActionIntent(nextIntent, flagsPending)

        playIntent = getActionIntent(PlayerAction.ACTION_PLAY_PAUSE)
        pendingPlayIntent = getPendingActionIntent(playIntent, flagsPending)

        closeIntent = getActionIntent(PlayerAction.ACTION_STOP)
        pendingCloseIntent =
            getPendingActionIntent(closeIntent, flagsPendingClose)
    }

    /**
     * The delete intent is the stop intent, so swiping the notification away (allowed by
     * setOngoing(false)) sends ACTION_STOP to the service.
     */
    private fun setUpBuilder() {
        mBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setTicker(itemRadio.radio_name)
            .setContentTitle(itemRadio.radio_name)
            .setContentText(itemRadio.category_name)
            .setContentIntent(pendingIntentBase)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSmallIcon(R.drawable.radio_blue)
            .setChannelId(NOTIFICATION_CHANNEL_ID)
            .setDeleteIntent(pendingCloseIntent)
            .setOngoing(false)
            .setOnlyAlertOnce(true)
    }

    /**
     * This only attaches a style to the builder; the notification is posted later, when
     * updateNotification calls notify.
     */
    fun createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setStyleNotificatioApiR()
        } else {
            setStyleNotification()
        }
    }

    /**
     * The play state and text are applied to the builder first, then one build and notify posts
     * the result.
     */
    fun updateNotification(isPlay: Boolean, itemRadio: ItemRadio) {
        updateNotificationPlay(isPlay, itemRadio)
        updateNotificationText(itemRadio)
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build())
    }

    /**
     * The custom views are rebuilt on every API level; the action swap only affects the MediaStyle
     * path.
     */
    private fun updateNotificationPlay(isPlay: Boolean, itemRadio: ItemRadio) {
        this.itemRadio = itemRadio
        setStyleCustomNotification(isPlay)
        try {
            // Replace the play/pause action at index 1 to match the current state
            if (mBuilder.mActions.size > 1) {
                mBuilder.mActions.removeAt(1)
            }
            if (isPlay) {
                if (mBuilder.mActions.size > 1) {
                    mBuilder.mActions.add(
                        1,
                        NotificationCompat.Action(
                            R.drawable.ic_pause, "Pause", pendingPlayIntent
                        )
                    )
                }
            } else {
                if (mBuilder.mActions.size > 1) {
                    mBuilder.mActions.add(
                        1,
                        NotificationCompat.Action(
                            R.drawable.ic_play, "Play", pendingPlayIntent
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only the standard title and text change here; the custom layouts show the new name only when
     * setStyleCustomNotification runs again.
     */
    fun updateNotificationText(itemRadio: ItemRadio) {
        this.itemRadio = itemRadio
        try {
            mBuilder.setContentTitle(itemRadio.radio_name)
            mBuilder.setContentText(itemRadio.category_name)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * These locally built views are replaced at once by setStyleCustomNotification, which binds
     * clicks and text; the first display assumes playback is running.
     */
    private fun setStyleNotificatioApiR() {
        val smallView =
            RemoteViews(context.packageName, R.layout.lyt_notification_small)
        val bigViews =
            RemoteViews(context.packageName, R.layout.lyt_notification_large)
        mBuilder
            .setStyle(
                NotificationCompat.DecoratedCustomViewStyle()
            )
            .setCustomContentView(smallView)
            .setCustomBigContentView(bigViews)
        setStyleCustomNotification(isPlay = true)
    }

    /**
     * Fresh RemoteViews are created on each call, because a RemoteViews records every setter as an
     * action; reusing one would keep growing it.
     */
    private fun setStyleCustomNotification(isPlay: Boolean) {
        try {
            smallViews = RemoteViews(context.packageName, R.layout.lyt_notification_small)
            // In the collapsed layout the collapse view is wired to the stop intent.
            smallViews.setOnClickPendingIntent(R.id.status_bar_collapse, pendingCloseIntent)
            smallViews.setTextViewText(R.id.status_bar_track_name, itemRadio.radio_name)
            // The placeholder resource is set first and the bitmap second; the later call decides
            // what is shown.
            smallViews.setImageViewResource(R.id.status_bar_album_art, R.drawable.logo_empty)
            smallViews.setImageViewBitmap(R.id.status_bar_album_art, bitmapLogo)

            bigViews = RemoteViews(context.packageName, R.layout.lyt_notification_large)
            bigViews.setOnClickPendingIntent(R.id.img_notification_play, pendingPlayIntent)
            bigViews.setOnClickPendingIntent(R.id.img_notification_next, pendingNextIntent)
            bigViews.setOnClickPendingIntent(R.id.img_notification_previous, pendingPreviousIntent)
            bigViews.setOnClickPendingIntent(R.id.img_notification_close, pendingCloseIntent)
            // The play button's icon comes from getPlayPauseBtn for the given state, while its
            // click always sends the same toggle intent.
            bigViews.setImageViewResource(R.id.img_notification_play, getPlayPauseBtn(isPlay))
            bigViews.setTextViewText(R.id.txt_notification_name, itemRadio.radio_name)
            bigViews.setImageViewResource(R.id.img_notification, R.drawable.logo_empty)
            bigViews.setImageViewBitmap(R.id.img_notification, bitmapLogo)
            mBuilder.setCustomContentView(smallViews)
                .setCustomBigContentView(bigViews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any earlier session is released before a new one is made, so repeated calls hold only one
     * session.
     */
    private fun setStyleNotification() {
        this.mediaSession?.release()
        val mediaSession = MediaSessionCompat(context, context.getString(R.string.app_name))
        this.mediaSession = mediaSession
        mediaSession.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        mBuilder.setStyle(
            MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowCancelButton(true)
                .setShowActionsInCompactView(0, 1, 2, 3)
                .setCancelButtonIntent(
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context, PlaybackStateCompat.ACTION_STOP
                    )
                )
        )
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_previous, "Previous", pendingPreviousIntent
                )
            )
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_pause, "Pause", pendingPlayIntent
                )
            )
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_next, "Next", pendingNextIntent
                )
            )
            .addAction(
                NotificationCompat.Action(
                    R.drawable.ic_noti_close, "Close", pendingCloseIntent
                )
            )
        // This replaces the launcher-icon large icon set in setUpBuilder with the logo bitmap.
        mBuilder.setLargeIcon(bitmapLogo)
    }

    private fun getPendingActionIntent(
        intent: Intent,
        flagsPending: Int = 0
    ): PendingIntent {
        // This is a service PendingIntent, so a tap delivers the intent to RadioPlayService
        // through onStartCommand.
        return PendingIntent.getService(
            context, requestCodePending, intent, flagsPending
        )
    }

    private fun getActionIntent(playerAction: PlayerAction): Intent {
        val intent = Intent(context, serviceClass)
        // The action string is the PlayerAction code, which is what tells the service's commands
        // apart.
        intent.action = playerAction.code
        return intent
    }

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER makes the tap look like a launcher start; the two extras
     * are flags for MainActivity to read on startup.
     */
    private fun createNotificationIntent(): Intent {
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.putExtra(
            "fm.radio.amradio.liveradio.radiostation.music.livemain_start_screen_data", 1
        )
        notificationIntent.putExtra(
            "fm.radio.amradio.liveradio.radiostation.music.liveMAIN_START_SCREEN_PLAY", true
        )
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        return notificationIntent
    }

    /**
     * Below API 31, FLAG_UPDATE_CURRENT writes the fresh extras into any matching PendingIntent
     * that already exists. Request code 1 differs from the 0 used by the service intents.
     */
    private fun createBasePendingIntent(): PendingIntent {
        val flagsPending =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        val requestCodePending = 1
        return PendingIntent.getActivity(
            context.applicationContext,
            requestCodePending,
            createNotificationIntent(),
            flagsPending
        )
    }
}
