/*
 * Builds the radio player panel: it inflates the player layout, wires every button to playback,
 * favorite, equalizer, record, timer, car mode, share and song-recognition actions, and mirrors
 * the player state held by RadioSingle. Station and playback changes reach the view through
 * RadioSingle observers and a favorite flow, which are registered in initPlayer. Song recognition
 * runs in a fixed order: the button starts a collector on shazam.statusFlow, then asks for the
 * microphone permission, and only a granted permission starts recognition. The collector drives a
 * progress dialog, a result dialog and a 15-second timeout timer that share the view's fields.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.tordazo.shazam.core.MusicRecognition
import com.tordazo.shazam.models.MusicRecognitionState
import com.tordazo.supremo.supremo.base.Supremo
import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback
import com.radio.slidingpannel.SlidingUpPanelLayout

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.DialogPermissionDenied
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.DialogPlayerOnboarding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.ShazamRecognitionDialog
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.ShazamResultDialog
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PermissionBuilder
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getViewScope
import fm.radio.amradio.liveradio.radiostation.music.live.utils.clickFavorite
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setFavoritePlayer
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setPause
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setPlay
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setOnClickListenerGlobalWithProtect
import fm.radio.amradio.liveradio.radiostation.music.live.utils.VolumeUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

/**
 * Player view that hosts the inflated layout; initPlayer must be called before any button does
 * anything, because every listener is attached there.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Kept in the companion, so all PlayerView instances read one process-wide value; nothing
         * in this class writes it.
         */
        var isPlayerExpanded: Boolean = false
    }

    /**
     * Inflated without a parent and attached in init, so the layout's root becomes the single
     * child of this FrameLayout.
     */
    private val binding = LytMusicPlayerBinding.inflate(
        LayoutInflater.from(context)
    )
    private var playerViewAction: PlayerViewAction? = null
    /**
     * Resolved lazily through Koin on first use, so the recognizer is looked up only when a
     * recognition path first touches it.
     */
    private val shazam: MusicRecognition by KoinJavaComponent.inject(MusicRecognition::class.java)
    /**
     * At most one timeout is meant to run; startRecognitionTimeout cancels any previous timer
     * before replacing it.
     */
    private var recognitionTimeoutTimer: CountDownTimer? = null
    /**
     * The view must be created with an AppCompatActivity context; any other context fails this
     * cast while the view is being constructed.
     */
    private val activityScope = (context as AppCompatActivity).lifecycleScope
    /**
     * The dialog's callback runs when the user cancels it; it logs the cancel and interrupts
     * recognition, which should lead the collector to an Idle state.
     */
    private val shazamRecognitionDialog = ShazamRecognitionDialog(context) {
        getViewScope(this).launch {
            EventUtil.sendEvent(context, "player_shazam_canceled_by_user")
            shazam.interruptRecognition()
        }
    }

    private val shazamResultDialog = ShazamResultDialog(context) {

    }

    init {
        addView(binding.root)
    }

    fun getListener(): PlayerViewAction? {
        return playerViewAction
    }

    fun initPlayer(
        activity: ComponentActivity,
        playerViewAction: PlayerViewAction,
        permissionBuilder: PermissionBuilder,
        isLocalPlayer: Boolean = false
    ) {
        // The RECORD_AUDIO permission gates recognition. In all three outcomes the panel state is
        // set to EXPANDED so the player stays open, and only the granted path starts the
        // recognizer.
        permissionBuilder.setPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))
            .setPermissionListener(object : PermissionBuilder.PermissionResultListener {
                override fun onPermissionGranted() {
                    RadioSingle.getInstance().setPlayerViewState(
                        SlidingUpPanelLayout.PanelState.EXPANDED)
                    getViewScope(this@PlayerView).launch {
                        shazam.startRecognition()
                    }
                }

                override fun onPermissionDenied() {
                    RadioSingle.getInstance().setPlayerViewState(
                        SlidingUpPanelLayout.PanelState.EXPANDED)
                }

                override fun onDoNotAskAgain() {
                    RadioSingle.getInstance().setPlayerViewState(
                        SlidingUpPanelLayout.PanelState.EXPANDED)
                    DialogPermissionDenied(activity).show()
                }
            })

        // Stored here so that getListener and the collapse-bar click can reach the host.
        this.playerViewAction = playerViewAction

        binding.btnPrem.setOnClickListener(activity)

        initAd(activity)

        // A local player hides the favorite and record controls before the state is first drawn.
        if (isLocalPlayer) {
            hideView()
        }

        // Observers are registered first, then the current selection and state are drawn once, so
        // the view is correct immediately and stays in sync after later changes.
        initViewModel()
        setCurrentRadio(RadioSingle.getInstance().valueSelected)
        setStateVariant(RadioSingle.getInstance().valuePlayerState)

        // Each transport button logs a record event that carries nowIsRecording plus its own tap
        // event. It then hands the station action to AdsSupport inside an interstitial callback,
        // so the action runs from that callback and not straight from the click. The top and
        // bottom sets differ only in their event names.
        binding.btnNextTop.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_right", nowIsRecording)
            EventUtil.sendEvent(activity, "Player_next_station_tap")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postNextStation()
            })
        }
        binding.btnPreviousTop.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_left", nowIsRecording)
            EventUtil.sendEvent(activity, "Player_back_station_tap")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postPreviousStation()
            })

        }
        binding.btnPlayTop.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_play", nowIsRecording)
            EventUtil.sendEvent(activity, "Player_pause_tap")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postPlayPause(activity)
            })
        }

        binding.btnNextBottom.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_right", nowIsRecording)
            EventUtil.sendEvent(activity, "Main_general_next_tap")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postNextStation()
            })
        }
        binding.btnPreviousBottom.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_left", nowIsRecording)
            EventUtil.sendEvent(activity, "Main_general_previous_tap")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postPreviousStation()
            })
        }
        binding.btnPlayBottom.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_play", nowIsRecording)
            EventUtil.sendEvent(activity, "Main_general_play_pause")
            AdsSupport.showInterPlayerButton(activity, buildInterstitialCallback {
                RadioSingle.getInstance().postPlayPause(activity)
            })
        }
        binding.btnVolume.setOnClickListener {
            EventUtil.sendEventRecord(activity, "record_on_sound", nowIsRecording)
            EventUtil.sendEvent(activity, "Player_volume_tap")
            VolumeUtils.changeVolume(activity, binding.btnVolume)
        }
        binding.btnInfo.setOnClickListener {
            val dialog = DialogPlayerOnboarding(context)
            dialog.show()
        }
        // The collector starts before the permission request, so it is already launched when a
        // granted permission begins recognition.
        binding.btnShazam.setOnClickListenerGlobalWithProtect {
            EventUtil.sendEvent(context, "player_shazam")
            setupShazamState()
            permissionBuilder.request()
        }

        // Tapping the collapsed bar asks the host to expand the panel and hides the soft keyboard,
        // which may still be open from another screen.
        binding.lytCollapse.setOnClickListener {
            EventUtil.sendEvent(activity, "Main_general_player")
            playerViewAction.expandPanel()
            hideKeyboard(this)
        }

        binding.btnFavorite.setOnClickListenerGlobalWithProtect {
            EventUtil.sendEventRecord(activity, "record_on_favorite", nowIsRecording)
            EventUtil.sendEvent(activity, "Player_favorites_tap")
            binding.btnFavorite.clickFavorite(RadioSingle.getInstance().valueSelected)
        }

        // The equalizer opens only for premium users; everyone else is sent to the paywall with
        // the IN_APP placement.
        binding.btnEqualizer.setOnClickListenerGlobalWithProtect {
            EventUtil.sendEventRecord(activity, "record_on_equilizer", nowIsRecording)
            EventUtil.sendEvent(activity, "Player_equalizer")
            EventUtil.sendEvent(activity, "equalizer_opened")
            if (App.isPremium()) {
                IntentHelper.startEqualizerActivity(activity)
            } else {
                AdaptyPaywallActivity.open(context, AdaptyPlacement.IN_APP)
            }
        }

        binding.btnRecords.setOnClickListenerGlobalWithProtect {
            IntentHelper.startRecordActivity(context)
        }

        binding.btnTimer.setOnClickListenerGlobalWithProtect {
            IntentHelper.navigateTimer(context)
        }

        binding.btnCarMode.setOnClickListenerGlobalWithProtect {
            CarMode(activity).changeModeAndRestart()
        }

        binding.btnShare.setOnClickListener {
            shareRadioStation()
        }

    }

    /**
     * Returns without action when the context is not an Activity. The result, under request code
     * 100, goes to the activity's onRequestPermissionsResult and not to this view.
     */
    fun requestRecordAudioPermission() {
        val activity = if (context is Activity) context as Activity else return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 100)
    }

    /**
     * Read by every record-event call above, so the host should keep it current while a recording
     * runs.
     */
    var nowIsRecording = false

    /**
     * Starts recognition straight away, skipping both the permission request and setupShazamState.
     * The dialogs react only if a collector from an earlier setupShazamState call is still active.
     */
    fun startShazam() {
        getViewScope(this).launch {
            shazam.startRecognition()
        }
    }

    /**
     * Holds the single status collector; setupShazamState cancels it before launching a new one,
     * so taps never stack collectors.
     */
    private var shazamStatusJob: Job? = null

    // Stops recognition if no result arrives within 15 seconds
    private fun startRecognitionTimeout() {
        recognitionTimeoutTimer?.cancel()
        // With a 15000 ms span and 1000 ms interval, onTick fires about 15 times and does nothing;
        // only onFinish, at 15 s, acts.
        recognitionTimeoutTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            // On timeout the recognizer is interrupted, the progress dialog is closed if it is
            // open, and a "no results" toast is shown.
            override fun onFinish() {
                getViewScope(this@PlayerView).launch {
                    shazam.interruptRecognition()
                }
                if (shazamRecognitionDialog.isShowing) {
                    shazamRecognitionDialog.dismiss()
                }
                Toast.makeText(
                    context,
                    context.getString(fm.radio.amradio.liveradio.radiostation.music.live.R.string.no_results),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }.start()
    }

    private fun setupShazamState() {
        shazamStatusJob?.cancel()
        shazamStatusJob = getViewScope(this).launch {
            // Each emitted state maps to dialog and timer changes. The timer is cancelled on every
            // state except Analyzing, so a finished or failed recognition never later shows the
            // timeout toast.
            shazam.statusFlow.collect { state ->
                when (state) {
                    is MusicRecognitionState.Idle -> {
                        recognitionTimeoutTimer?.cancel()
                        if (shazamRecognitionDialog.isShowing) {
                            shazamRecognitionDialog.dismiss()
                        }
                        if (shazamResultDialog.isShowing)
                            shazamResultDialog.dismiss()
                    }

                    is MusicRecognitionState.Analyzing -> {
                        // The isShowing guard means repeated Analyzing emissions do not reshow the
                        // dialog or restart the 15-second timer; only the first one does.
                        if (!shazamRecognitionDialog.isShowing) {
                            EventUtil.sendEvent(context, "player_shazam_dialog")
                            shazamRecognitionDialog.show()
                            startRecognitionTimeout()
                        }
                    }

                    is MusicRecognitionState.Result -> {
                        recognitionTimeoutTimer?.cancel()
                        // On the first Result the progress dialog is swapped for the result
                        // dialog, the match is filled in, and this collector is cancelled. Later
                        // states, such as an Idle after the result, therefore cannot dismiss the
                        // result dialog; the next button tap starts a fresh collector.
                        if (!shazamResultDialog.isShowing) {
                            if (shazamRecognitionDialog.isShowing) {
                                shazamRecognitionDialog.dismiss()
                            }
                            EventUtil.sendEvent(context, "player_shazam_success")
                            shazamResultDialog.show()
                            shazamResultDialog.setData(state.match)
                            shazamStatusJob?.cancel()
                        }
                    }

                    is MusicRecognitionState.Error -> {
                        // Only the timer is stopped and the recognizer's error message is toasted;
                        // the dialogs are left as they are.
                        recognitionTimeoutTimer?.cancel()
                        EventUtil.sendEvent(context, "player_shazam_error")
                        Toast.makeText(context, state.errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Favorite and record buttons become INVISIBLE and keep their layout space, while the timer
     * text is GONE and collapses.
     */
    private fun hideView() {
        with(binding) {
            btnFavorite.visibility = INVISIBLE
            btnRecord.visibility = INVISIBLE
            textTimerRecord.visibility = GONE
        }
    }

    private fun initAd(activity: Activity) {
        // Premium users see the logo, and the banner container is made INVISIBLE so the layout
        // keeps its space. Otherwise the logo is removed and an adaptive banner for the given
        // placement id is loaded into the container.
        if (App.isPremium()) {
            binding.imageLogo.visibility = VISIBLE
            binding.bannerAdPlayer.visibility = INVISIBLE
        } else {
            binding.imageLogo.visibility = GONE
            Supremo.showAdaptiveBanner(
                activity,
                binding.bannerAdPlayer,
                "Radio_bannerinlinenatives_1713342087675"
            )
        }
    }

    private fun initViewModel() {
        // Callback observers on RadioSingle redraw the station name and the play, pause or
        // buffering controls whenever the selection or player state changes.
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

        // Runs in the activity's lifecycleScope, so it stops when the activity is destroyed.
        // filterNotNull skips an empty selection, and flatMapLatest drops the previous station's
        // favorite flow on each change, so the icon only follows the current station.
        activityScope.launch {
            RadioSingle.getInstance().observableSelectedFlow
                .filterNotNull()
                .flatMapLatest { radio ->
                    RadioSingle.getInstance().getObservableFavoriteFlow(radio)
                }
                .collect { isFavorite ->
                    binding.btnFavorite.setFavoritePlayer(isFavorite)
                }
        }
    }

    /**
     * The player state picks one of three control layouts; EXCEPTION leaves the controls as they
     * were.
     */
    private fun setStateVariant(state: PlayerEventState) {
        when (state) {
            PlayerEventState.BUFFERING -> showBufferingState()
            PlayerEventState.PAUSE -> showPauseState()
            PlayerEventState.PLAY -> showPlayState()
            PlayerEventState.EXCEPTION -> {

            }
        }
    }

    private fun setCurrentRadio(radio: ItemRadio?) {
        // A null selection leaves the labels unchanged.
        radio ?: return

        // An empty radio_name falls back to the app name; for example, a station with name ""
        // shows the app_name string in both labels.
        val radioName = if (radio.radio_name.isNotEmpty()) radio.radio_name else context.getString(
            fm.radio.amradio.liveradio.radiostation.music.live.R.string.app_name
        )

        binding.txtRadioName.text = radioName
        binding.txtRadioNameExpand.text = radioName

        // Sets the favorite icon from the station object right away; the favorite flow in
        // initViewModel then keeps it current.
        binding.btnFavorite.setFavoritePlayer(radio)
        Log.d("tagData", "logo " + radio.radio_image)
    }

    /**
     * While buffering, both play buttons are hidden and both progress bars are shown in their
     * place, and the equalizer bars stop.
     */
    private fun showBufferingState() {
        binding.btnPlayTop.visibility = INVISIBLE
        binding.btnPlayBottom.visibility = INVISIBLE

        binding.equalizerView.stopBars()

        showProgress(true)
    }

    private fun shareRadioStation() {
        val intent = Intent()
        // NEW_TASK lets startActivity run from this view's context; the share text is the current
        // station name followed by a fixed promotional line.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setAction("android.intent.action.SEND")
        intent.putExtra(
            "android.intent.extra.TEXT", RadioSingle.getInstance()
                .valueSelected.radio_name +
                    "\nCheck this radio station on the Best Radio:" + "\nhttps://play.google.com/store/apps/details?id=fm.radio.amradio.liveradio.radiostation.music.live"
        )
        intent.setType("text/plain")
        context.startActivity(intent)
    }

    /**
     * Both progress bars always change together; hiding uses INVISIBLE, so the surrounding layout
     * does not shift.
     */
    private fun showProgress(showProgress: Boolean) {
        val visibility = if (showProgress) VISIBLE else INVISIBLE

        binding.progressBarTop.visibility = visibility
        binding.progressBarBottom.visibility = visibility
    }

    /**
     * PAUSE and PLAY both hide progress first, then switch both play buttons and the equalizer
     * bars together.
     */
    private fun showPauseState() {
        showProgress(false)

        binding.btnPlayBottom.setPause()
        binding.btnPlayTop.setPause()

        binding.equalizerView.stopBars()
    }

    /**
     * Visibility is applied to the inflated root and not to this FrameLayout, so this view itself
     * keeps its own visibility and layout slot.
     */
    override fun setVisibility(visibility: Int) {
        binding.root.visibility = visibility
    }

    private fun showPlayState() {
        showProgress(false)

        binding.btnPlayTop.setPlay()
        binding.btnPlayBottom.setPlay()

        binding.equalizerView.animateBars()
    }

    /**
     * Inner layout views exposed to the host, so it can attach them to panel dragging and collapse
     * handling.
     */
    fun getDragView(): View = binding.llExpand

    fun geCollapseView(): View = binding.lytCollapse

    fun getBottomPlayerView(): View = binding.bottomPlayer


    /**
     * Overload for the whole view. A non-empty actionEvent is logged, and non-premium users are
     * sent to the paywall; a premium user's click does nothing further.
     */
    fun setOnClickListener(activity: Activity, actionEvent: String = "") {
        setOnClickListener {
            if (actionEvent != "") {
                EventUtil.sendEvent(activity, actionEvent)
            }
            if (!App.isPremium()) {
                AdaptyPaywallActivity.open(activity, AdaptyPlacement.IN_APP)
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The given view's window token identifies which window's keyboard to hide; flag 0 asks
        // for no special hide behavior.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The record button and timer text are exposed so recording can be driven from outside this
     * view; hideView hides both for a local player.
     */
    fun getRecordButton(): AppCompatImageButton {
        return binding.btnRecord
    }

    fun getRecordTimerText(): TextView {
        return binding.textTimerRecord
    }
}
