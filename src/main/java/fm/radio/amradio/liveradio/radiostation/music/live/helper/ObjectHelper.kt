/*
 * Builds an ExoPlayer that pairs adaptive track selection with a bandwidth meter, all created from
 * the given context. Each call returns a new player, which the caller owns and must release.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.helper

import android.content.Context

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

object ObjectHelper {
    fun createExoPlayer(applicationContext: Context): SimpleExoPlayer {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(applicationContext).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        // Adaptive selection picks among track variants by measured bandwidth, which the player
        // takes from the meter set on the builder below.
        val trackSelector = DefaultTrackSelector(applicationContext, videoTrackSelectionFactory)
        return SimpleExoPlayer.Builder(applicationContext).setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter).build()
    }
}
