package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.DrawerActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityHomeBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.ActionViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.PremDialog
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentHomeDefault
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Constant
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Rate

/**
 * Hub screen: FragmentHomeDefault, whose four buttons open MainActivity on a chosen ScreenMain tab
 * and whose menu button opens DrawerActivity; a sliding player panel sits at the bottom.
 */
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    private val actionViewModel: ActionViewModel by viewModels()


    /**
     * Back is first offered to the fragment, which collapses an expanded player; then the rate
     * prompt shows when one is due. The activity finishes only when neither applies.
     */
    override fun onBackPressed() {
        EventUtil.sendEvent(this, "Presc_back")
        if (PreferenceUtils.checkNeedShowRate()) {
            Rate.Show(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The language is changed before super.onCreate and before inflation, so the views built below
     * use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageData.changeSystemLanguage(this)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs before the fragment attaches its click handlers and before any back press can
        // reach checkNeedShowRate.
        PreferenceUtils.init(this)
        RadioSingle.getInstance().initLastSelected()
        PremDialog.showDialogPrem(this, ActionShowPrem.AFTER_SPLASH) {}
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FragmentHomeDefault(), Constant.COLLAPSING_TOOLBAR_FRAGMENT_TAG)
                .commit()
        }
        actionViewModel.actionData.observe(this) {
            if (it == ActionViewModel.Action.BURGER) {
                EventUtil.sendEvent(this, "Presc_menu")
                AdsSupport.showInter(this) { navigateMenu() }
            }
        }
    }

    private fun navigateMenu() {
        val intent = Intent(this, DrawerActivity::class.java)
        startActivity(intent)
    }

}
