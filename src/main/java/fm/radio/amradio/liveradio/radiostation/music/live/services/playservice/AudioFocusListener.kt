/*
 * Asks the system for audio focus on behalf of playback and gives it up again, through the
 * AndroidX compat layer. initListener must run first: it builds the attributes and the focus
 * request and then requests focus at once. requestAudioFocus and destroy reuse that same stored
 * request, so they do nothing until it exists. Focus changes go to the listener supplied by the
 * caller.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice

import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusListener constructor(private val audioManager: AudioManager?, private val listener: AudioManager.OnAudioFocusChangeListener) {
    private var playbackAttributes: AudioAttributesCompat? = null

    private var focusRequest: AudioFocusRequestCompat? = null

    fun initListener() {
        // Each setUsage or setContentType call replaces the value set before it, so the built
        // attributes end up with USAGE_MEDIA and CONTENT_TYPE_MUSIC.
        this.playbackAttributes = AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setUsage(AudioAttributesCompat.USAGE_ALARM)
            .setUsage(AudioAttributesCompat.USAGE_GAME)
            .setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
            .setUsage(AudioAttributesCompat.USAGE_NOTIFICATION)
            .setUsage(AudioAttributesCompat.USAGE_NOTIFICATION_RINGTONE)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
            .build()


        this.focusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(playbackAttributes ?: return)
            .setWillPauseWhenDucked(false)
            .setOnAudioFocusChangeListener(listener)
            .build()
        requestAudioFocus()
    }

    fun requestAudioFocus() {
        // This does nothing when the AudioManager is null or when initListener has not yet stored
        // a request.
        audioManager?.let {m-> focusRequest?.let { AudioManagerCompat.requestAudioFocus(m, it)  } }
    }


    fun destroy() {
        // Abandoning focus must use the same request object that was granted, which is why it is
        // kept in a field.
        audioManager?.let { m -> focusRequest?.let {AudioManagerCompat.abandonAudioFocusRequest(m, it) }}
    }

}
