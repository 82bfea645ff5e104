/*
 * Compact player bar that mirrors the station and playback state held by the RadioSingle singleton
 * and sends its three buttons back to it. Nothing is shown or wired until initPlayer runs. It
 * subscribes to updates and then seeds the view with the current values, so the initial state and
 * later updates both go through setCurrentRadio and setStateVariant. Each button logs an event and
 * then hands its station action to AdsSupport.showInterPlayerButton as a callback, so the action
 * happens only when that call invokes it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerSmallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setPause
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setPlay

class PlayerSmallView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent, so the layout root's own layout_width and layout_height are not
     * applied; addView in init gives it FrameLayout's default params instead.
     */
    private val binding = LytMusicPlayerSmallBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * Every call runs initViewModel again and passes fresh observer objects, and the activity is
     * captured by all three click listeners.
     */
    fun initPlayer(activity: ComponentActivity) {
        initViewModel()

        // Seeding after subscribing shows the current station and state right away instead of
        // waiting for the next update.
        setCurrentRadio(RadioSingle.getInstance().valueSelected)
        setStateVariant(RadioSingle.getInstance().valuePlayerState)

        binding.btnNext.setOnClickListener {
            EventUtil.sendEvent(activity, "car_mode_main_right")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postNextStation()
            })
        }
        binding.btnPrevious.setOnClickListener {
            EventUtil.sendEvent(activity, "car_mode_main_left")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postPreviousStation()
            })
        }
        binding.btnPlay.setOnClickListener {
            EventUtil.sendEvent(activity, "car_mode_main_play")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postPlayPause(activity)
            })
        }
    }

    private fun initViewModel() {
        RadioSingle.getInstance().getObservableSelected(object : RadioSingle.UpdateSelected {
            override fun onUpdate(selectedItem: ItemRadio) {
                setCurrentRadio(selectedItem)
            }
        })

        RadioSingle.getInstance().getObservableState(object : RadioSingle.UpdateState {
            override fun onUpdate(state: PlayerEventState) {
                setStateVariant(state)
            }
        })
    }

    private fun setStateVariant(state: PlayerEventState) {
        // Only PAUSE, BUFFERING and PLAY change the view; any other state leaves the button and
        // progress bar as they were.
        when (state) {
            PlayerEventState.PAUSE -> {
                showPauseState()
            }
            PlayerEventState.BUFFERING -> {
                showBufferingState()
            }

            PlayerEventState.PLAY -> {
                showPlayState()
            }

            else -> {}
        }
    }

    /**
     * A null station is ignored, so the previous name stays on screen; an empty radio_name falls
     * back to the app name.
     */
    private fun setCurrentRadio(it: ItemRadio?) {
        if (it == null)
            return
        binding.textNameStation.text =
            if (it.radio_name.isNotEmpty()) it.radio_name else context.getString(R.string.app_name)
    }

    private fun showBufferingState() {
        // While buffering, the play button is hidden and the progress bar is shown in its place.
        binding.btnPlay.visibility = View.INVISIBLE
        showProgress(true)
    }

    private fun showPlayState() {
        showProgress(false)
        binding.btnPlay.setPlay()
    }

    private fun showPauseState() {
        showProgress(false)
        binding.btnPlay.setPause()
    }

    private fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Forwards the value to the inner rootItem instead of changing this FrameLayout's own
     * visibility.
     */
    override fun setVisibility(visibility: Int) {
        binding.rootItem.visibility = visibility
    }
}
