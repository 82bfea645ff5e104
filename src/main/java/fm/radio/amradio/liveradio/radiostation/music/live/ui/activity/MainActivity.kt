/*
 * Hosts the tab screen with its drawer and sliding player panel, and turns launch and new intents
 * into actions: finishing, expanding the player or starting a recording. onCreate adds the tab
 * host, fills the drawer, wires the record button and starts two flow collectors; the launching
 * intent is handled in a posted task, while onNewIntent handles later ones at once. onResume
 * builds a fresh PlayerViewAction each time and hands it to the player view and, through static
 * fields, to three station-list fragments. onDestroy clears those fields only where they still
 * hold this instance's action. Back closes the drawer first, then collapses an expanded player,
 * and only then leaves.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.radio.slidingpannel.SlidingUpPanelLayout
import com.tordazo.supremo.supremo.base.Supremo
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.NavigationAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityMainBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.NavigationList
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.MainViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RecordViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.RecordAfterDialog
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.RecordPreviewDialog
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.DialogContinueListening
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.DialogPlayerOnboarding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentFavorite
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentLocal
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentRecent
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentTabLayout
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerViewAction
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Constant
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Shortcut
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts FragmentTabLayout, opened on the tab the launching intent asks for, with the drawer and
 * the sliding player.
 */
class MainActivity : BaseActivity() {


    /**
     * Set in onCreate before any listener or collector that reads it is registered.
     */
    private lateinit var binding: ActivityMainBinding
    private val mainViewModel: MainViewModel by viewModel()
    private val recordViewModel: RecordViewModel by viewModel()
    /**
     * The action from the latest onResume; onDestroy compares it by identity with the static
     * fields.
     */
    private var ownPlayerViewAction: PlayerViewAction? = null

    /**
     * The player's record button: the preview dialog starts recording the selected station, the
     * next tap stops it and shows the after-dialog with the saved name.
     */
    private fun initRecord() {
        val player = binding.layoutMusicPlayer
        // A null timer text means no recording runs, so the label is emptied.
        recordViewModel.timerText.observe(this) {
            player.getRecordTimerText().text = it ?: ""
            // The timer stops with the recording (a failed start too): the next tap starts again.
            if (it == null) player.nowIsRecording = false
        }
        // nowIsRecording is the only toggle state: it is read on each tap to choose between stop
        // and start.
        player.getRecordButton().setOnClickListener {
            if (player.nowIsRecording) {
                player.nowIsRecording = false
                // The flag is cleared before stopRecord, and the after-dialog gets the saved name
                // from the stop callback.
                recordViewModel.stopRecord { RecordAfterDialog(this, it).createDialog() }
            } else {
                // The flag is set only in the dialog's startRecord callback, so leaving the
                // preview without starting keeps the button in start mode.
                player.requestRecordAudioPermission()
                RecordPreviewDialog(this, object : RecordPreviewDialog.Listener {
                    override fun startRecord() {
                        player.nowIsRecording = true
                        // The station recorded is the one RadioSingle has selected at the moment
                        // of the tap.
                        recordViewModel.startRecord(RadioSingle.getInstance().valueSelected)
                    }
                })
            }
        }
    }

    private fun setFragment() {
        val localCollapsingToolbarFragment = FragmentTabLayout()
        // With no extra the value is 0, and ScreenMain.get(0) picks the opening tab.
        val data = intent.getIntExtra(Constant.MAIN_START_SCREEN, 0)
        localCollapsingToolbarFragment.setStartScreen(ScreenMain.get(data))
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragment_container,
                localCollapsingToolbarFragment,
                Constant.COLLAPSING_TOOLBAR_FRAGMENT_TAG
            ).commit()
    }

    /**
     * Besides onResume's action, both playerViewStateFlow and handleIntent move the panel through
     * this.
     */
    fun setSlidingLayoutState(state: SlidingUpPanelLayout.PanelState) {
        binding.slidingLayout.panelState = state
    }

    /**
     * The drawer's items are read anew on every call, so a switched item shows its new state.
     */
    private fun setNavigation() {
        // Every call replaces the layout manager and adapter, so the whole list is rebuilt from
        // NavigationList.
        binding.recyclerNavView.layoutManager = LinearLayoutManager(this)
        binding.recyclerNavView.adapter = NavigationAdapter(this, NavigationList(this).getDefault(),
            object : NavigationAdapter.CallBackNavigation {
                override fun onClick(navigationDataItem: NavigationDataItem) {
                    // A click rebuilds the list through updateNavigation, which calls
                    // setNavigation again.
                    updateNavigation()
                }

                override fun updateNavigation() {
                    setNavigation()
                }

                override fun closeDrawer() {
                    binding.drawer.closeDrawer(GravityCompat.START)
                }
            })
    }

    /**
     * Extras of the notification, the shortcuts, the widgets and the sleep timer.
     */
    private fun handleIntent(intent: Intent) {
        // The stop extra wins over every other extra: the method returns before the panel or
        // recorder is touched.
        if (intent.getBooleanExtra(Constant.RECEIVER_STOP_APP_INTENT, false)) {
            finish()
            return
        }
        val widgetAction = intent.getStringExtra("EXTRA_WIDGET_ACTION")
        // Any of the three triggers expands the player; a widget intent always expands it,
        // whatever its action.
        if (intent.getBooleanExtra(Constant.MAIN_NEW_PLAY, false) ||
            intent.getBooleanExtra(Shortcut.EXPAND_PLAYER, false) || widgetAction != null
        ) {
            setSlidingLayoutState(SlidingUpPanelLayout.PanelState.EXPANDED)
        }
        if (widgetAction == "ACTION_WIDGET_START_RECORD") {
            // The click goes through the listener from initRecord, so it is a toggle: if a
            // recording already runs, this stops it.
            binding.layoutMusicPlayer.getRecordButton().performClick()
        }
    }

    /**
     * super.onNewIntent does not replace getIntent, so setFragment and the onCreate checks keep
     * seeing the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Back closes the drawer first, then collapses an expanded player, and only then leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
        } else if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            EventUtil.sendEvent(this, "Player_close_tap")
            EventUtil.sendEvent(this, "Player_back_tap")

        } else {
            EventUtil.sendEvent(this, "Main_general_back_tap")
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PreferenceUtils.init(this)
        RadioSingle.getInstance().initLastSelected()
        // Only a fresh start adds the tab host; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) setFragment()
        setNavigation()
        initRecord()
        binding.slidingLayout.onPanelExpand {
            DialogPlayerOnboarding.checkAndShow(this)
        }
        // Both collectors run in lifecycleScope and end when the activity is destroyed.
        lifecycleScope.launch {
            mainViewModel.openSlideBar.collect {
                binding.drawer.openDrawer(GravityCompat.START)
            }
        }
        lifecycleScope.launch {
            // Each emitted panel state is applied as it comes, so the panel follows RadioSingle's
            // state.
            RadioSingle.getInstance().playerViewStateFlow.collect {
                setSlidingLayoutState(it)
            }
        }
        // Deferred to a posted task, so the panel and record button are already laid out and wired
        // when the intent expands or clicks them.
        binding.root.post { handleIntent(intent) }
        // A plain start (no screen, player or widget extras) offers to go on with the last station.
        if (savedInstanceState == null && intent.extras == null) DialogContinueListening.showDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume sets the sliding listener, drag view and player again on every return to the
        // foreground.
        binding.slidingLayout.setSlidingListener(binding.layoutMusicPlayer.geCollapseView())

        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.getDragView())
        val playerViewAction = object : PlayerViewAction {
            override fun expandPanel() {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }

            // Supremo.skipNextShowOpenAds is called before startShazam runs.
            override fun onPermissionGranted() {
                Supremo.skipNextShowOpenAds()
                binding.layoutMusicPlayer.startShazam()
            }

            override fun onPermissionDenied() {
            }
        }
        // The same action object goes to the player view and to the three fragment fields.
        binding.layoutMusicPlayer.initPlayer(this, playerViewAction, permissionBuilder)
        // The station lists expand the player through these after a station is picked.
        FragmentLocal.playerViewAction = playerViewAction
        FragmentFavorite.playerViewAction = playerViewAction
        FragmentRecent.playerViewAction = playerViewAction
        ownPlayerViewAction = playerViewAction

    }

    override fun onDestroy() {
        // Only this activity's own action is cleared; a newer instance may have set its own.
        if (FragmentLocal.playerViewAction === ownPlayerViewAction) FragmentLocal.playerViewAction = null
        if (FragmentFavorite.playerViewAction === ownPlayerViewAction) FragmentFavorite.playerViewAction = null
        if (FragmentRecent.playerViewAction === ownPlayerViewAction) FragmentRecent.playerViewAction = null
        // The static fields are cleared before super.onDestroy.
        super.onDestroy()
    }

}
