/*
 * Runs the first-launch slide sequence and decides where the user goes after it. A ViewPager2
 * filled by OnBoardingAdapter shows one or three slides, depending on a remote config flag.
 * Swiping is disabled, so the button is the only way forward, one page per press. Each page
 * selection logs an analytics event and switches the native ad key, and each button press logs a
 * continue event. On the last slide the first-launch flag is cleared, then premium users go to the
 * main activity and everyone else opens the paywall.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityOnBoardingBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig
import android.os.Bundle

class OnBoardingActivity : BaseActivity() {
    private lateinit var binding: ActivityOnBoardingBinding
    private var isPreviewScreen : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAdapter()
        // Lets content draw under the system bars and hides them; a swipe from the edge shows them
        // briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
    override fun onBackPressed() {
        if (isPreviewScreen) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
    private fun initAdapter() {
        // The values are slide numbers that OnBoardingAdapter maps to a title and an image, so
        // listOf(1) shows only the first slide.
        val slidesList = if (RemoteConfig.isFakeOnboardingSlides) {
            listOf(1)
        } else {
            listOf(1, 2, 3)
        }

        // With user input off, pages change only through setCurrentItem in the button handler
        // below.
        binding.viewPagerOnboard.isUserInputEnabled = false

        val adapter = OnBoardingAdapter(slidesList)
        binding.viewPagerOnboard.adapter = adapter

        binding.viewPagerOnboard.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                sendOnSlideOpenEvent()
                showNativeAdBySlide(position)
            }
        })

        binding.onBoardPageBtn.setOnClickListener {
            sendOnClickNextEvent()
            // With three slides, presses on pages 0 and 1 advance and the press on page 2 ends
            // onboarding; with one slide, the first press on page 0 ends it.
            if (binding.viewPagerOnboard.currentItem < slidesList.size - 1) {
                binding.viewPagerOnboard.setCurrentItem(binding.viewPagerOnboard.currentItem.plus(1), true)
            } else {
                // Cleared before the premium check, so onboarding counts as done on both branches.
                PreferenceUtils.setFirstLaunch(false)
                if(App.isPremium()) {
                    IntentHelper.startMainActivity(applicationContext)
                    return@setOnClickListener
                }
                AdaptyPaywallActivity.open(this, AdaptyPlacement.ONBOARDING)
            }
        }
    }

    /**
     * Pages 1 and 2 get their own keys; page 0, or any other position, falls to the else key.
     */
    private fun showNativeAdBySlide(position: Int) {
        val adModule = when (position) {
            1 -> "Radio_nativeonb2011024_1727768157992"
            2 -> "Radio_nativeonb3011024_1727768195635"
            else -> "Radio_nativeonb1011024_1741686754608"
        }

        binding.nativeHolder.setKey(adModule)
    }

    private fun sendOnSlideOpenEvent() {
        // Reads currentItem rather than the callback's position, and every position above 1 logs
        // the third-slide event.
        when(binding.viewPagerOnboard.currentItem)  {
            0 -> {
                EventUtil.sendEvent(applicationContext, "onboard1_opened")
            }
            1 -> {
                EventUtil.sendEvent(applicationContext, "onboard2_opened")
            }
            else -> {
                EventUtil.sendEvent(applicationContext, "onboard3_opened")
            }
        }
    }

    private fun sendOnClickNextEvent() {
        when(binding.viewPagerOnboard.currentItem)  {
            0 -> EventUtil.sendEvent(applicationContext,  "onboard1_continue")
            1 -> EventUtil.sendEvent(applicationContext,  "onboard2_continue")
            2 -> EventUtil.sendEvent(applicationContext,  "onboard3_continue")
            else -> EventUtil.sendEvent(applicationContext,  "onboard1_continue")
        }
    }
}
