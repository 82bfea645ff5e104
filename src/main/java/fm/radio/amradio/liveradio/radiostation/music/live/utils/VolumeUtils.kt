/*
 * Controls the music stream volume: it raises a muted stream at start-up and offers a popup with a
 * vertical seek bar that sets the volume while it moves. Both read the range from AudioManager and
 * leave flags at 0, so no system volume UI appears.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.VerticalSeekBar
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.relativepopupwindow.RelativePopupWindow

object VolumeUtils {
    /**
     * At the app's start a muted music stream is raised to half its range, so a station is heard.
     */
    fun setStartVolume(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Integer half of the maximum: a maximum of 15 gives 7.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0)
    }

    fun changeVolume(context: Context, img_volume: View) {
        val popupWindowVolume = RelativePopupWindow(context)
        val layoutInflaterVolume =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the popup's WRAP_CONTENT size comes from the layout
        // itself.
        val layoutVolume = layoutInflaterVolume.inflate(R.layout.lyt_volume, null)
        val mVolumeSeekBar = layoutVolume.findViewById<View>(R.id.seek_bar_volume) as VerticalSeekBar
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The bar covers 0 to the stream maximum and starts at the current volume, so a step
        // equals one volume index.
        mVolumeSeekBar.max = maxVolume
        mVolumeSeekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                // Writes every change straight to the stream, including ones not made by the user,
                // since the flag is ignored.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        popupWindowVolume.isFocusable = true
        popupWindowVolume.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowVolume.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowVolume.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindowVolume.contentView = layoutVolume
        popupWindowVolume.showOnAnchor(img_volume, 1, 0)
    }
}
