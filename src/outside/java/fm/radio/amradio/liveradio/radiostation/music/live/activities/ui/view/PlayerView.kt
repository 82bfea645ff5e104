/*
 * Shows the radio player panel, with a collapsed bar and expanded controls, and keeps it in step
 * with the shared RadioSingle state. initPlayer subscribes to station and playback updates, loads
 * a native ad, creates the RecordManager, draws the current values and wires every button. Updates
 * from RadioSingle go through setCurrentRadio and setStateVariant, which refresh the labels,
 * favorite icon, play buttons, progress bars, equalizer animation and whether recording is
 * allowed. Each tap sends an analytics event; next, previous, play/pause and timer run their
 * action only from an ad callback, while the other buttons act at once.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog.PremDialog
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.managers.RecordManager
import fm.radio.amradio.liveradio.radiostation.music.live.models.ButtonPlayer
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.VolumeUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.clickFavorite
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setFavoritePlayer
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setPause
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setPlay

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated without a parent, so the root is attached by hand in init.
     */
    private val binding = LytMusicPlayerBinding.inflate(LayoutInflater.from(context))
    /**
     * Set in initPlayer; the play, pause, buffering and exception handlers all read it, so it must
     * be assigned before any of them runs.
     */
    private lateinit var recordManager: RecordManager

    init {
        addView(binding.root)
    }

    /**
     * Used only for the local player, where favorites, recording and the record folder are not
     * shown.
     */
    private fun hideView() {
        binding.btnFavorite.visibility = View.GONE
        binding.btnRecord.visibility = View.GONE
        binding.textTimerRecord.visibility = View.GONE
        binding.btnFolder.visibility = View.GONE
    }

    /**
     * Forwards station changes and playback-state changes from RadioSingle to this view's render
     * methods.
     */
    private fun initViewModel() {
        RadioSingle.instance.getObservableSelected(object : RadioSingle.UpdateSelected {
            override fun onUpdate(selectedItem: ItemRadio) {
                setCurrentRadio(selectedItem)
            }
        })

        RadioSingle.instance.getObservableState(object : RadioSingle.UpdateState {
            override fun onUpdate(state: PlayerEventState) {
                setStateVariant(state)
            }
        })
    }

    /**
     * A null item is ignored and the previous labels stay. An empty radio_name falls back to the
     * app name, shown in both the collapsed and expanded labels.
     */
    private fun setCurrentRadio(item: ItemRadio?) {
        if (item == null) {
            return
        }
        val name =
            if (item.radio_name.isNotEmpty()) item.radio_name else context.getString(R.string.app_name)
        binding.txtRadioName.text = name
        binding.txtRadioNameExpand.text = name
        binding.btnFavorite.setFavoritePlayer(item)
    }

    /**
     * Replaces the whole view's click handler. With the default empty actionEvent no event is
     * sent, and every tap by a non-premium user opens the premium dialog.
     */
    fun setOnClickListener(
        activity: Activity,
        actionEvent: String = ""
    ) {
        this.setOnClickListener {
            // Event
            if (actionEvent != "")
                EventUtil.sendEvent(activity, actionEvent)

            if (!App.prem) {
                PremDialog.showDialogPrem(activity)
            }
        }
    }

    /**
     * States not listed leave the UI unchanged.
     */
    private fun setStateVariant(state: PlayerEventState) {
        when (state) {
            PlayerEventState.PLAY -> showPlayState()
            PlayerEventState.PAUSE -> showPauseState()
            PlayerEventState.BUFFERING -> showBufferingState()
            PlayerEventState.EXCEPTION -> showException()
            else -> {}
        }
    }

    /**
     * The play buttons become INVISIBLE, not GONE, so the progress bars can take their place
     * without shifting the layout.
     */
    private fun showBufferingState() {
        recordManager.setRecordIsAvailable(false)
        binding.btnPlayTop.visibility = View.INVISIBLE
        binding.btnPlayBottom.visibility = View.INVISIBLE
        binding.equalizerView.stopBars()
        showProgress(true)
    }

    /**
     * Only recording is turned off; the buttons, progress bars and equalizer keep whatever the
     * previous state showed.
     */
    private fun showException() {
        recordManager.setRecordIsAvailable(false)
    }

    private fun showPauseState() {
        recordManager.setRecordIsAvailable(false)
        showProgress(false)
        binding.btnPlayBottom.setPause()
        binding.btnPlayTop.setPause()
        binding.equalizerView.stopBars()
    }

    private fun showPlayState() {
        // PLAY is the only state that enables recording.
        recordManager.setRecordIsAvailable(true)
        showProgress(false)
        binding.btnPlayTop.setPlay()
        binding.btnPlayBottom.setPlay()
        binding.equalizerView.animateBars()
    }

    /**
     * The top and bottom spinners always change together.
     */
    private fun showProgress(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.progressBarTop.visibility = visibility
        binding.progressBarBottom.visibility = visibility
    }

    /**
     * Gives the host the collapsed bar.
     */
    fun geCollapseView(): View = binding.lytCollapse

    val bottomPlayerView: View
        get() = binding.bottomPlayer

    val dragView: View
        get() = binding.arrowHide

    fun initAd(activity: Activity) {
        AdsSupport.showNative(activity, binding.nativeAd, false)
    }

    /**
     * Expected to be called once per host. After subscribing, it draws the current selection and
     * state right away, so the view is correct before the first update arrives.
     */
    fun initPlayer(
        activity: Activity,
        playerViewAction: PlayerViewAction,
        isLocalPlayer: Boolean = false
    ) {
        initViewModel()
        initAd(activity)

        // Hidden before the RecordManager is created, which receives btnRecord and
        // textTimerRecord.
        if (isLocalPlayer)
            hideView()
        recordManager = RecordManager(
            activity,
            binding.btnRecord,
            binding.textTimerRecord
        )
        setCurrentRadio(RadioSingle.instance.valueSelected)
        setStateVariant(RadioSingle.instance.valuePlayerState)

        // The top and bottom controls trigger the same RadioSingle actions but pass different
        // ButtonPlayer keys and event names. The station changes only when the ad helper calls
        // back.
        binding.btnNextTop.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_next_station_tap")
            AdsSupport.showInterPlayerButton(ButtonPlayer.NEXT_TOP, activity) {
                RadioSingle.instance.postNextStation()
            }
        }
        binding.btnPreviousTop.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_back_station_tap")
            AdsSupport.showInterPlayerButton(ButtonPlayer.PREVIOUS_TOP, activity) {
                RadioSingle.instance.postPreviousStation()
            }
        }

        binding.btnPlayTop.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_pause_tap")
            AdsSupport.showInterPlayerButton(ButtonPlayer.PLAY_PAUSE_TOP, activity) {
                RadioSingle.instance.postPlayPause(activity)
            }
        }
        binding.btnNextBottom.setOnClickListener {
            EventUtil.sendEvent(activity, "Main_general_next_tap")
            AdsSupport.showInterPlayerButton(ButtonPlayer.NEXT_BOTTOM, activity) {
                RadioSingle.instance.postNextStation()
            }
        }
        binding.btnPreviousBottom.setOnClickListener {
            EventUtil.sendEvent(activity, "Main_general_previous_tap")
            AdsSupport.showInterPlayerButton(ButtonPlayer.PREVIOUS_BOTTOM, activity) {
                RadioSingle.instance.postPreviousStation()
            }
        }
        binding.btnPlayBottom.setOnClickListener {
            EventUtil.sendEvent(activity, "Main_general_play_pause")
            AdsSupport.showInterPlayerButton(ButtonPlayer.PLAY_PAUSE_BOTTOM, activity) {
                RadioSingle.instance.postPlayPause(activity)
            }
        }
        // Uses the general interstitial rather than the per-button one.
        binding.btnTimer.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_timer_tap")
            AdsSupport.showInter(activity) {
                IntentHelper.showSleepTimer(activity)
            }

        }
        // Volume changes are not gated by an ad.
        binding.btnVolume.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_volume_tap")
            VolumeUtils.changeVolume(activity, binding.btnVolume)
        }
        // Records whatever station is selected at the moment of the tap.
        binding.btnRecord.setOnClickListener { v: View? ->
            recordManager.startRecord(RadioSingle.instance.valueSelected)
        }

        // Tapping the collapsed bar asks the host to expand the sliding panel.
        binding.lytCollapse.setOnClickListener {
            EventUtil.sendEvent(activity, "Main_general_player")

            playerViewAction.expandPanel()
        }

        binding.btnFavorite.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_favorites_tap")

            // Reads the selection at tap time, so it always toggles the station currently shown.
            binding.btnFavorite.clickFavorite(RadioSingle.instance.valueSelected)
        }

        binding.btnEqualizer.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_equalizer")
            IntentHelper.startEqualizerActivity(activity)
        }

        binding.btnFolder.setOnClickListener {
            EventUtil.sendEvent(activity, "Player_folder_tap")
            IntentHelper.startRecordActivity(activity)
        }
    }

    /**
     * Hides or shows only the inner root item; the FrameLayout's own visibility is never changed.
     */
    override fun setVisibility(visibility: Int) {
        binding.rootItem.visibility = visibility
    }

    /**
     * Implemented by the host that owns the sliding panel.
     */
    interface PlayerViewAction {
        fun expandPanel()
    }
}
