/*
 * Screen that shows the car-mode home fragment. On creation it inflates the home layout, logs an
 * event, initialises preferences and the last selected station, and adds the fragment. The back
 * button leaves car mode when car mode is enabled. Otherwise it may show a rating prompt instead
 * of closing.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityHomeBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentHomeCarMode
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Rate

class CarModeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity.onCreate calls the same language change again, so it runs twice during
        // creation.
        LanguageData.changeSystemLanguage(this)
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventUtil.sendEvent(this.applicationContext, "prescreen_opened")
        init()
    }

    fun init() {
        // This runs before any back press, so PreferenceUtils is ready when onBackPressed calls
        // checkNeedShowRate.
        PreferenceUtils.init(this)
        RadioSingle.getInstance().initLastSelected()
        setFragment()
    }

    private fun setFragment() {
        // A fragment is added only when the container is empty. After recreation the fragment
        // manager has already restored one, so no duplicate is stacked.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            setFragment(FragmentHomeCarMode())
        }
    }

    private fun setFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container, fragment,
                "fm.radio.amradio.liveradio.radiostation.music.liveCOLLAPSING_TOOLBAR_FRAGMENT_TAG"
            )
            .commit()
    }

    /**
     * When car mode is on, a back press disables it and restarts rather than closing. When a
     * rating is due, the prompt is shown and this press does not close the activity.
     */
    override fun onBackPressed() {
        EventUtil.sendEvent(this, "Presc_back")
        if(carMode.isEnable()){
            carMode.setDisableAndRestart()
        } else {
            if (PreferenceUtils.checkNeedShowRate()) {
                Rate.show(this)
            }else{
                super.onBackPressed()
            }
        }
    }
}
