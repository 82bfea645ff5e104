/*
 * Watches a player for up to 8 seconds after a connection attempt and skips to the next station if
 * it never becomes ready. getBufferingCountDownTimer returns a timer that has not been started, so
 * the caller must start it. The timer checks the state every second and stops early once playback
 * is ready.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice

import android.os.CountDownTimer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle

class RadioLongBufferingJob {

  companion object {
      private const val SECONDS = 8
      /**
       * 8 × 1000 gives 8000 ms, which means at most eight onTick checks at 1000 ms intervals.
       */
      private const val CONNECTION_TIME_OUT = SECONDS * 1000L
      private const val UPDATE_PERIOD = 1000L
  }

    fun getBufferingCountDownTimer(exoPlayer: ExoPlayer): CountDownTimer = object : CountDownTimer(CONNECTION_TIME_OUT, UPDATE_PERIOD) {
        override fun onTick(millisUntilFinished: Long) {
            if (exoPlayer.playbackState == Player.STATE_READY) {
                cancel()
            }
        }

        override fun onFinish() {
            // Any other state when the timer ends, such as ready or ended, leaves the current
            // station playing.
            if (exoPlayer.playbackState == Player.STATE_BUFFERING || exoPlayer.playbackState == Player.STATE_IDLE) {
                RadioSingle.getInstance().postNextStation()
            }
            cancel()
        }
    }
}
