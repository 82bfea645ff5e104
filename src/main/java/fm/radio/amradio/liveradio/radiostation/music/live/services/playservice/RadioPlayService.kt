/*
 * Runs radio playback as a foreground media service built around one ExoPlayer, with RadioSingle
 * as the hub between the service, the UI and the widgets. Intents from the companion or from
 * notification actions reach onStartCommand, which only posts actions to RadioSingle; the observer
 * registered in onCreate receives them back and plays, pauses, starts a station or stops. Player
 * state changes are mapped to PlayerEventState values posted to RadioSingle, and each one also
 * refreshes the notification and both widgets. The shared flag valueStateBefore records whether
 * playback was on before an ad, a focus loss or a network loss, and later decides whether playback
 * resumes.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.util.Log

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.api.ClickCounterRepo
import fm.radio.amradio.liveradio.radiostation.music.live.managers.NotificationCreator
import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.DataListValidation
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.HandleActionPlay
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetDark
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetLight
import fm.radio.amradio.liveradio.radiostation.music.live.widget.WidgetHelper
import fm.radio.amradio.liveradio.radiostation.music.live.widget.WidgetNavigation

import kotlinx.coroutines.launch

/**
 * Acts both as the media browser service, which refuses every browser client, and as the focus
 * listener handed to AudioFocusListener.
 */
class RadioPlayService : MediaBrowserServiceCompat(), AudioManager.OnAudioFocusChangeListener {
    /**
     * Assigned in onCreate; public so code that reaches the service through getInstance can read
     * the player.
     */
    lateinit var exoPlayer: ExoPlayer
    private var notificationCreator: NotificationCreator? = null
    /**
     * Supplies the buffering countdown, which is built against exoPlayer once the player exists.
     */
    private val radioLongBufferingJob = RadioLongBufferingJob()
    private var bufferingCountDownTimer: CountDownTimer? = null
    private val clickCounterRepo by lazy { ClickCounterRepo(this) }
    private var mEqualizer: Equalizer? = null
    /**
     * Starts from a fresh MediaPlayer's session id and is overwritten with a generated id in
     * onCreate.
     */
    var audiosSessionId = MediaPlayer().audioSessionId
    private lateinit var audioManager: AudioManager
    private lateinit var audioFocusListener: AudioFocusListener
    /**
     * Kept only so onDestroy can unregister the callback that registerNetworkCallback installed.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: RadioPlayService? = null
        fun getInstance(): RadioPlayService? = instance

        /**
         * A service that is already running is stopped first, so the new start runs with a fresh
         * instance; the action defaults to starting the selected station.
         */
        fun startService(context: Context, action: PlayerAction = PlayerAction.ACTION_NEW_PLAY) {
            Log.d("tagDataStart", "startService")
            if (isMyServiceRunning(context)) {
                stopServiceIntent(context)
            }
            startServiceIntent(context, action)
        }

        private fun startServiceIntent(context: Context, action: PlayerAction) {
            val radioStartServiceIntent = Intent(context, RadioPlayService::class.java)
            radioStartServiceIntent.action = action.code

            // On Android 12 and later a background app may be refused a foreground service start,
            // so in that case the app is opened on the Player screen instead and no service intent
            // is sent.
            if (!isAppInForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetHelper.launchApp(context, WidgetNavigation.Player)
            } else {
                ContextCompat.startForegroundService(context, radioStartServiceIntent)
                // Marks the ad as not showing and playback as wanted, so a later ad end or focus
                // gain resumes playback.
                RadioSingle.getInstance().postValuePlayerAds(false)
                RadioSingle.getInstance().postValueStateBefore(true)
            }
        }

        private fun stopServiceIntent(context: Context) {
            val myServiceIntent = Intent(context, RadioPlayService::class.java)
            context.stopService(myServiceIntent)
        }

        /**
         * Matches running services by class name; Int.MAX_VALUE asks for the full list rather than
         * a capped one.
         */
        fun isMyServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (RadioPlayService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        private fun isAppInForeground() = App.isAppInForeground
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // The notification comes first because a service started with startForegroundService must
        // call startForeground soon after it is created.
        if (notificationCreator == null) {
            createNotification()
        }

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        audiosSessionId = audioManager.generateAudioSessionId()
        audiosSessionId = audioManager.generateAudioSessionId()

        // Both observers are registered before the player is built, and both of them drive
        // exoPlayer once actions arrive.
        initDataViewModel()
        initListener()
        exoPlayer = ExoPlayer.Builder(this).build()
        setUpEqualizer()

        exoPlayer.addListener(playerListener)
        // The timer is made only now because it needs the built player.
        bufferingCountDownTimer = radioLongBufferingJob.getBufferingCountDownTimer(exoPlayer)

        audioFocusListener = AudioFocusListener(audioManager, this)
        audioFocusListener.initListener()

        registerNetworkCallback()
    }

    private fun initDataViewModel() {
        try {
            // Each action from RadioSingle is run on the player and then both widget variants are
            // redrawn; an exception while registering is printed and the service goes on without
            // this observer.
            RadioSingle.getInstance().getObservableAction(object :
                RadioSingle.UpdateAction {
                override fun onUpdate(action: PlayerAction) {
                    Log.d("tagDataStart", "getObservableAction action $action")
                    when (action) {
                        PlayerAction.ACTION_PLAY_PAUSE ->
                            playPauseStation()

                        PlayerAction.ACTION_NEW_PLAY ->
                            newStationPlay()

                        PlayerAction.ACTION_STOP ->
                            stopPlayer()

                        else -> {}
                    }
                    fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetDark().updateWidget(
                        application
                    )
                    fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetLight().updateWidget(
                        application
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When an ad shows, the current playing state is saved and playback pauses; when it closes,
     * playback resumes only if it was playing before, otherwise it stays paused.
     */
    private fun initListener() {
        RadioSingle.getInstance().getObservableAds(object : RadioSingle.UpdateAds {
            override fun onUpdate(isShowing: Boolean) {
                if (isShowing) {
                    RadioSingle.getInstance().postValueStateBefore(exoPlayer.isPlaying)
                    Log.d("tagDataStart", "onUpdate 1 HandleActionPlay.PAUSE")
                    playPauseStation(HandleActionPlay.PAUSE)
                } else {
                    if (RadioSingle.getInstance().valueStateBefore) {
                        playPauseStation(HandleActionPlay.PLAY)
                    } else {
                        playPauseStation(HandleActionPlay.PAUSE)
                        Log.d("tagDataStart", "onUpdate 2 HandleActionPlay.PAUSE")
                    }
                }
            }
        })
    }

    /**
     * Swiping the task away stops playback and the service rather than leaving the stream running.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d("tagDataStart", "onTaskRemoved ")
        stopPlayer()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Builds the notification for the selected station and promotes the service to the foreground,
     * with the media playback type on Android 11 and later and no type below. A refused start on
     * Android 12 and later is logged, and any other failure is dropped.
     */
    private fun createNotification() {
        notificationCreator = NotificationCreator(
            this@RadioPlayService,
            RadioSingle.getInstance().valueSelected
        )
        notificationCreator!!.createNotification()
        try {
            ServiceCompat.startForeground(
                this, NotificationCreator.NOTIFICATION_ID, notificationCreator!!.mBuilder.build(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                } else {
                    0
                }
            )
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (e is ForegroundServiceStartNotAllowedException) {
                    Log.d("tagDataStart", "ForegroundServiceStartNotAllowedException")
                }
            }
        }
    }

    /**
     * Shuts down in order: pause and report PAUSE, give up focus, close the notification, then
     * stop the player and the service. Everything runs in one try, so a step that throws skips all
     * the steps after it.
     */
    private fun stopPlayer() {
        try {
            Log.d("tagDataStart", "stopPlayer HandleActionPlay.PAUSE")
            playPauseStation(HandleActionPlay.PAUSE)
            RadioSingle.getInstance().postValuePlayerState(
                PlayerEventState.PAUSE
            )
            audioFocusListener.destroy()
            notificationCreator!!.closeNotification()
            // The listener is taken off first, so the stop's move to STATE_IDLE posts no EXCEPTION
            // after the PAUSE above.
            exoPlayer.removeListener(playerListener)
            exoPlayer.stop()
            // stopSelf and the stopService intent both end the service; the widgets are redrawn
            // between them so they show the paused state.
            stopSelf()
            RadioWidgetDark().updateWidget(application)
            RadioWidgetLight().updateWidget(application)
            stopServiceIntent(this)
            // Cleared last so callers of getInstance see null only after the shutdown steps have
            // run.
            instance = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both state callbacks pass the current pair of playbackState and playWhenReady to
     * onPlayerStateChanged, so the mapping sees a change to either value; errors post EXCEPTION
     * directly.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Log.d("tagDataStart", "onPlaybackStateChanged playbackState $playbackState")
            onPlayerStateChanged(playbackState, exoPlayer.playWhenReady)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            onPlayerStateChanged(exoPlayer.playbackState, playWhenReady)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Log.d("tagDataStart", "onPlayerError error ${error.message}")
            RadioSingle.getInstance().postValuePlayerState(PlayerEventState.EXCEPTION)
        }
    }

    /**
     * Maps ExoPlayer state to UI state. ENDED moves to the next station, BUFFERING and IDLE post
     * BUFFERING and EXCEPTION, and READY posts PLAY or PAUSE according to playWhenReady. For
     * example, READY with playWhenReady false posts PAUSE. The notification is refreshed before
     * the mapping and the widgets after it.
     */
    fun onPlayerStateChanged(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
        Log.d(
            "tagDataStart",
            "onPlayerStateChanged playbackState $playbackState playWhenReady $playWhenReady"
        )
        updateNotification()

        when {
            playbackState == ExoPlayer.STATE_ENDED -> RadioSingle.getInstance().postNextStation()
            playbackState == ExoPlayer.STATE_BUFFERING -> RadioSingle.getInstance()
                .postValuePlayerState(PlayerEventState.BUFFERING)

            playbackState == ExoPlayer.STATE_IDLE -> RadioSingle.getInstance()
                .postValuePlayerState(PlayerEventState.EXCEPTION)

            playbackState == ExoPlayer.STATE_READY && playWhenReady -> RadioSingle.getInstance()
                .postValuePlayerState(PlayerEventState.PLAY)

            playbackState == ExoPlayer.STATE_READY && !playWhenReady ->
                RadioSingle.getInstance().postValuePlayerState(
                    PlayerEventState.PAUSE
                )

            else -> {}
        }

        fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetDark().updateWidget(
            application
        )
        fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetLight().updateWidget(
            application
        )
    }

    /**
     * Nothing is browsable; onGetRoot returns null, which makes MediaBrowserServiceCompat refuse
     * every client connection.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        return null
    }

    /**
     * The notification's play state comes from isPlaying, which is true only while the player is
     * READY and playWhenReady; a missing notificationCreator throws inside the try and is only
     * printed.
     */
    private fun updateNotification() {
        try {
            notificationCreator!!.updateNotification(
                exoPlayer.isPlaying,
                RadioSingle.getInstance().valueSelected
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Intents do not touch the player directly: each known action is posted to RadioSingle, which
     * calls back into the observer from initDataViewModel. A null intent or an unknown action does
     * nothing, and START_NOT_STICKY keeps the system from recreating the service after it kills
     * it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        when (action) {
            PlayerAction.ACTION_NEXT.code -> RadioSingle.getInstance().postNextStation()
            PlayerAction.ACTION_PLAY_PAUSE.code -> RadioSingle.getInstance()
                .postPlayPause(this)

            PlayerAction.ACTION_NEW_PLAY.code -> RadioSingle.getInstance()
                .postNewPlay()

            PlayerAction.ACTION_PREVIOUS.code -> RadioSingle.getInstance()
                .postPreviousStation()

            PlayerAction.ACTION_STOP.code -> RadioSingle.getInstance().postStop()
        }
        return START_NOT_STICKY
    }

    /**
     * The timer is cancelled before stopPlayer, and the player is released only after the network
     * callback is gone, so no posted callback reaches a released player through this path.
     */
    override fun onDestroy() {
        bufferingCountDownTimer?.cancel()
        Log.d("tagDataStart", "onDestroy ")
        stopPlayer()
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * IGNORE toggles based on isPlaying, not playWhenReady. For example, while buffering with
     * playWhenReady true, isPlaying is false, so a toggle sets playWhenReady to true and playback
     * keeps loading instead of pausing.
     */
    private fun playPauseStation(handleActionPlay: HandleActionPlay = HandleActionPlay.IGNORE) {
        Log.d(
            "tagDataStart",
            "playPauseStation handleActionPlay $handleActionPlay exoPlayer.isPlaying ${exoPlayer.isPlaying}"
        )
        when (handleActionPlay) {
            HandleActionPlay.IGNORE -> exoPlayer.playWhenReady = !exoPlayer.isPlaying
            HandleActionPlay.PAUSE -> exoPlayer.playWhenReady = false
            HandleActionPlay.PLAY -> exoPlayer.playWhenReady = true
        }

        // Focus is asked for only to play, so a pause leaves it with the app that took it.
        if (exoPlayer.playWhenReady) audioFocusListener.requestAudioFocus()
    }

    /**
     * Runs in a coroutine from BaseUtils: it reads the selected station, records it as recent,
     * counts the click and saves it as the last played station before the media source is built.
     * Playback starts only when the factory returns the source.
     */
    private fun newStationPlay() {
        BaseUtils.getCoroutineScope().launch {
            val station = RadioSingle.getInstance().valueSelected
            DataListValidation.addRecent(station)

            clickCounterRepo.addStation(station)

            val playerMediaFactory = PlayerMediaFactory(station, this@RadioPlayService)

            RadioSingle.getInstance().setLastPlayStation(
                this@RadioPlayService,
                station
            )

            playerMediaFactory.getMediaSource(object : PlayerMediaFactory.CallBackMedia {
                override fun result(mediaSource: MediaSource) {
                    exoPlayer.setMediaSource(mediaSource)
                    // playWhenReady is set before prepare, so playback starts as soon as the
                    // player reaches READY without a second call.
                    exoPlayer.playWhenReady = true
                    exoPlayer.prepare()
                    audioFocusListener.requestAudioFocus()

                    // Cancel, then start, restarts the countdown from its full length for the new
                    // station rather than continuing an earlier one.
                    bufferingCountDownTimer?.cancel()
                    bufferingCountDownTimer?.start()
                }
            })
        }
    }

    /**
     * The equalizer is created on the first update, with priority 0 on the player's audio session,
     * and then reused; five bands, 0 to 4, take the five levels from the model. Any exception,
     * including a missing audio component, is printed and that update is dropped.
     */
    private fun setUpEqualizer() {
        RadioSingle.getInstance().getObservableEqualizer(object :
            RadioSingle.UpdateEqualizer {
            override fun onUpdate(equalizerBand: EqualizerBandLevel) {
                try {
                    val audioSessionId = exoPlayer.audioComponent!!.audioSessionId
                    if (mEqualizer == null) {
                        mEqualizer = Equalizer(0, audioSessionId)
                    }
                    mEqualizer!!.setBandLevel(0.toShort(), equalizerBand.band1)
                    mEqualizer!!.setBandLevel(1.toShort(), equalizerBand.band2)
                    mEqualizer!!.setBandLevel(2.toShort(), equalizerBand.band3)
                    mEqualizer!!.setBandLevel(3.toShort(), equalizerBand.band4)
                    mEqualizer!!.setBandLevel(4.toShort(), equalizerBand.band5)

                    mEqualizer!!.enabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Focus changes are ignored while an ad is showing, because the ad observer owns pause and
     * resume then. A permanent loss pauses without saving the state, so a later gain uses the
     * state saved earlier; other losses save whether playback was on, then pause.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        Log.d("tagDataStart", "onAudioFocusChange focusChange $focusChange")
        if (RadioSingle.getInstance().valueAdsShowing) {
            return
        }
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resume playback
                if (RadioSingle.getInstance().valueStateBefore) {
                    playPauseStation(HandleActionPlay.PLAY)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                // Permanent focus loss pauses playback
                playPauseStation(HandleActionPlay.PAUSE)
            }

            else -> {
                // Pause playback (e.g., for AUDIOFOCUS_LOSS_TRANSIENT)
                RadioSingle.getInstance().postValueStateBefore(exoPlayer.isPlaying)
                playPauseStation(HandleActionPlay.PAUSE)
            }
        }
    }

    /**
     * Watches for any network with internet capability; both callbacks post to the main looper, so
     * the lost flag and the player are only touched on the main thread, where the player was
     * built.
     */
    private fun registerNetworkCallback() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val handler = Handler(Looper.getMainLooper())

        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                // Only a network that comes after a loss resumes playback, not the one delivered
                // at registration.
                private var lost = false

                override fun onAvailable(network: Network) {
                    Log.d("tagDataStart", "Internet is back")
                    handler.post {
                        if (lost) resumePlaybackAfterReconnection()
                    }
                }

                override fun onLost(network: Network) {
                    Log.d("tagDataStart", "Internet lost")
                    handler.post {
                        lost = true
                        // Saves whether playback was on at the moment of the loss, so reconnection
                        // resumes only a stream that was actually playing.
                        RadioSingle.getInstance().postValueStateBefore(exoPlayer.isPlaying)
                    }
                }
            }.also { networkCallback = it }
        )
    }

    /**
     * Resumption restarts the selected station through newStationPlay, which builds a fresh media
     * source and prepares the player, rather than only setting playWhenReady.
     */
    private fun resumePlaybackAfterReconnection() {
        if (RadioSingle.getInstance().valueStateBefore) {
            Log.d("tagDataStart", "Resuming playback after reconnection")
            newStationPlay()
        }
    }
}
