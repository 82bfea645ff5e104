/*
 * Serves as the launch screen. It sets up ad units, the theme, the layout, preferences, language,
 * car mode, a click-counter upload and shortcuts, then waits for Supremo to finish initialising
 * before moving on. On the first run, the user's country is fetched before navigating. An
 * interstitial may be shown when loaded, and after it the app goes to onboarding on a first
 * launch, or to the main activity otherwise. The upload job is kept so that onDestroy can cancel
 * it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import com.tordazo.messaging.TordazoMessaging
import com.tordazo.supremo.supremo.base.Supremo
import com.tordazo.supremo.supremo.model.InitState
import com.bumptech.glide.Glide

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.SupremoInit
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.api.ClickCounterRepo
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivitySplashBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Shortcut

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    private var isRestart = false

    private var jobCounter: Job? = null
    private var clickCounterRepo: ClickCounterRepo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init ads Unit
        SupremoInit(this).initUnits()
        clickCounterRepo = ClickCounterRepo(applicationContext)

        // The theme is refreshed before setContentView so that the layout inflates with the right
        // theme.
        themeHelper.refreshAppTheme(this)

        try {
            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Glide.with(this).load(R.drawable.logo_central).error(R.drawable.logo_central)
            .into(binding.splashIcon)

        // Must run before setCountry, which reads and writes PreferenceUtils.
        PreferenceUtils.init(applicationContext)
        EventUtil.sendEvent(this, "Splash_opened")
        // Reads the "RESTART" extra, which is false when the intent does not carry it.
        isRestart = intent.getBooleanExtra("RESTART", false)
        LanguageData.changeSystemLanguage(this)

        PreferenceUtils.setAppStart(true)

        //init car mode config
        CarMode(this).setUpConfiguration()

        // The returned Job is kept so that onDestroy can cancel an upload that is still running.
        jobCounter = clickCounterRepo?.sendToApi()

        setCountry()

        initShortcut()

        TordazoMessaging.getInstance(this)
            .checkOpenAction(intent)
    }

    private fun initShortcut() {
        Shortcut().createShortCuts(this)
    }

    /**
     * On the first run, the country is fetched before navigating; on later runs, navigation starts
     * at once. Each branch calls navigateNext exactly once.
     */
    private fun setCountry() {
        if (PreferenceUtils.getFirstLocalCountry()) {
            RequestMaker(applicationContext).getUserCountry(object :
                RequestMaker.CallBackUserCountry {
                override fun successfully(country: String) {
                    // Clearing the flag only on success means a failed request is retried on the
                    // next start.
                    PreferenceUtils.setFirstLocalCountry(false)
                    PreferenceUtils.setLocalCountry(country)
                    PreferenceUtils.setUserCountry(country)
                    navigateNext()
                }

                override fun error(errorMessage: String) {
                    navigateNext()
                }
            })
        } else {
            navigateNext()
        }
    }

    override fun onDestroy() {
        jobCounter?.cancel()
        clickCounterRepo = null

        EventUtil.sendEvent("Splash_close")
        super.onDestroy()
    }

    /**
     * Observes with this activity as lifecycle owner, so updates stop when it is destroyed. It
     * acts only on DONE or EXCEPTION, which means a failed ad-SDK init still lets the app proceed.
     */
    private fun navigateNext() {
        Supremo.globalInitListener.observe(this) {
            if (it == InitState.DONE || it == InitState.EXCEPTION) {

                // remove observers
                Supremo.globalInitListener.removeObservers(this)

                // Suppresses the open ad, so that the splash shows at most the interstitial.
                Supremo.skipNextShowOpenAds()

                AdsSupport.showInterWhenLoaded(this) {
                    // The navigation runs in lifecycleScope, so it is dropped if the activity is
                    // already destroyed when the ad callback fires.
                    lifecycleScope.launch {
                        if (PreferenceUtils.isFirstLaunch()) {
                            IntentHelper.navigateOnBoarding(applicationContext)
                        } else {
                            IntentHelper.startMainActivity(this@SplashActivity)
                        }
                    }
                }
            }
        }
    }
}
