/*
 * Builds the home screen. Four blurred shortcut cards each log an analytics event and then, inside
 * the interstitial ad callback, open the main screen on the matching tab; the menu button opens
 * the drawer the same way. onCreate applies the saved language before super.onCreate, inflates the
 * binding, initializes preferences and the last selected station, shows the premium dialog and
 * wires the clicks. onResume rebinds the mini player and sliding panel each time the screen
 * returns, and hides the player when the stored station has no URL. Back collapses an expanded
 * player first, then may show a rating prompt, and only then leaves.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.facebook.ads
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog.PremDialog
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view.PlayerView
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityHomeBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Rate
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Tools
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setCardItemBlur

class HomeActivity : BaseActivity() {
    private var tools: Tools? = null

    /**
     * Assigned in onCreate before anything reads it, so every view access must come after
     * setContentView.
     */
    private lateinit var binding: ActivityHomeBinding


    private fun initView() {
        binding.blurView.setCardItemBlur(binding.rootHome, this)
        binding.blurViewCountry.setCardItemBlur(binding.rootHome, this)
        binding.blurViewFavorite.setCardItemBlur(binding.rootHome, this)
        binding.blurViewRecent.setCardItemBlur(binding.rootHome, this)
        binding.btnLocal.setOnClickListener {
            EventUtil.sendEvent(this, "Presc_local")
            navigateMain(ScreenMain.LOCAL)

        }
        binding.btnCountry.setOnClickListener {
            EventUtil.sendEvent(this, "Presc_countries")
            navigateMain(ScreenMain.COUNTRY)
        }
        binding.btnFavorite.setOnClickListener {
            EventUtil.sendEvent(this, "Presc_favorite")
            navigateMain(ScreenMain.FAVORITE)
        }
        binding.btnRecent.setOnClickListener {
            EventUtil.sendEvent(this, "Presc_recent")
            navigateMain(ScreenMain.RECENT)
        }
        binding.btnPrem.setOnClickListener(this, "Presc_prem_togl")
        binding.btnMenu.setOnClickListener {
            EventUtil.sendEvent(this, "Presc_menu")
            navigateMenu()
        }
    }


    /**
     * The main screen opens only when showInter invokes the lambda, so navigation waits for the ad
     * flow. The chosen screen is passed as its number, an int.
     */
    private fun navigateMain(startScreen: ScreenMain) {
        AdsSupport.showInter(this) {
            IntentHelper.startMainActivity(this, startScreen.number)
        }
    }

    private fun navigateMenu() {
        val intent = Intent(this, DrawerActivity::class.java)
        AdsSupport.showInter(this) { startActivity(intent) }
    }


    /**
     * Checks run in priority order. An expanded player is collapsed and both close and back events
     * are logged. Otherwise, a due rating prompt is shown instead of exiting. Only if neither
     * applies does the default back behavior run, so a back press may not close the activity.
     */
    override fun onBackPressed() {
        EventUtil.sendEvent(this, "Presc_back")
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            EventUtil.sendEvent(this, "Player_close_tap")
            EventUtil.sendEvent(this, "Player_back_tap")
        } else if (PreferenceUtils.checkNeedShowRate()) {
            Rate.Show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ads.get(this)

        // Runs before super.onCreate and before inflation, so the language change comes before any
        // layout is loaded.
        LanguageData.changeSystemLanguage(this)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Preferences are initialized before the last station is restored and before the premium
        // dialog; onBackPressed also reads them.
        PreferenceUtils.init(this)
        RadioSingle.instance.initLastSelected()
        PremDialog.showDialogPrem(this, ActionShowPrem.AFTER_SPLASH)
        initView()
    }

    override fun onResume() {
        super.onResume()
        val radioUrl = RadioSingle.instance.getValueSelected().radio_url
        // A station whose radio_url is empty leaves the player INVISIBLE, which still reserves its
        // layout space, unlike GONE.
        binding.layoutMusicPlayer.visibility = if (radioUrl.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.slidingLayout.setSlidingListener(
            binding.layoutMusicPlayer.geCollapseView(),
            binding.layoutMusicPlayer.bottomPlayerView
        )
        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.dragView)
        // Routes the player's expand request back to this activity's sliding panel.
        binding.layoutMusicPlayer.initPlayer(this, object : PlayerView.PlayerViewAction {
            override fun expandPanel() {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        })
        AdsSupport.showNativeStatic(this, binding.nativeAd)

    }

}
