package fm.radio.amradio.liveradio.radiostation.music.live.helper

import android.content.Context

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object ObjectHelper {
    /**
     * Builds a new player on every call, with track selection adapting to measured bandwidth; the
     * caller owns it and must release it.
     */
    fun createExoPlayer(applicationContext: Context): SimpleExoPlayer {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        return ExoPlayerFactory.newSimpleInstance(applicationContext, trackSelector)
    }
}
