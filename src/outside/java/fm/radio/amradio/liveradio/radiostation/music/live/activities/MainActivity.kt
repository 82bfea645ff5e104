/*
 * Hosts the tabbed station list for the screen that the launching intent asks for, with the same
 * collapsible player panel as the home screen. onCreate adds the tab fragment only on a fresh
 * start, because after recreation the fragment manager restores the existing one and a second add
 * would stack a duplicate. onResume rewires the panel and player every time, and back collapses
 * the panel before leaving.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities

import android.os.Bundle
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments.FragmentTabLayoutNew
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view.PlayerView
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityMainBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class MainActivity : BaseActivity() {


    private lateinit var binding: ActivityMainBinding

    private fun setFragment() {
        val localCollapsingToolbarFragment = FragmentTabLayoutNew()
        // The start screen arrives as an int extra; when it is absent, 0 is passed to
        // ScreenMain.get.
        val data = intent.getIntExtra("fm.radio.amradio.liveradio.radiostation.music.livemain_start_screen_data", 0)
        localCollapsingToolbarFragment.startScreen = ScreenMain.get(data)
        // Uses add with a fixed tag, so it relies on the savedInstanceState check in onCreate to
        // run only once.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragment_container,
                localCollapsingToolbarFragment,
                "fm.radio.amradio.liveradio.radiostation.music.liveCOLLAPSING_TOOLBAR_FRAGMENT_TAG"
            ).commit()
    }

    /**
     * Unlike the home screen, there is no rating prompt here. The general back event is logged
     * only on the branch that actually leaves.
     */
    override fun onBackPressed() {
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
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
        if (savedInstanceState == null) {
            setFragment()
        }

    }

    override fun onResume() {
        super.onResume()
        binding.slidingLayout.setSlidingListener(
            binding.layoutMusicPlayer.geCollapseView(),
            binding.layoutMusicPlayer.bottomPlayerView
        )

        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.dragView)
        // Rebinding on every resume keeps the player's expand request wired to this activity's
        // panel.
        binding.layoutMusicPlayer.initPlayer(this, object : PlayerView.PlayerViewAction {
            override fun expandPanel() {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        })

    }

}
