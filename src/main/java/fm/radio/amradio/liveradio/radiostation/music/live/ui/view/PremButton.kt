/*
 * Premium badge button whose switch icon reflects App.isPremium() and whose click opens the in-app
 * paywall for non-premium users. The icon is picked once in init, so it does not follow later
 * changes in premium status while the view exists. Clicks are wired only through the overloaded
 * setOnClickListener that takes an activity.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.PremViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class PremButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = PremViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        setUpClick()
        setCarMode()
    }

    /**
     * Despite the name, it sets only the on or off icon and attaches no listener.
     */
    private fun setUpClick() {
        val icon = if (App.isPremium()) {
            ContextCompat.getDrawable(context, R.drawable.ic_prem_switch_on)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_prem_switch_off)
        }

        binding.premSwitch.setImageDrawable(icon)
    }

    fun setOnClickListener(activity: Activity, screenEvent: String = "", actionEvent: String = "") {
        setOnClickListener {
            // Only the exact values "main" and "radio" raise a paywall flag, and other values,
            // including the default empty string, set none. The flags and the event are recorded
            // even for premium users.
            if (screenEvent == "main") {
                PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN = true
            } else if (screenEvent == "radio") {
                PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN = true
            }
            if (actionEvent != "") {
                EventUtil.sendEvent(activity, actionEvent)
            }
            if (!App.isPremium()) {
                AdaptyPaywallActivity.open(activity, AdaptyPlacement.IN_APP)
            }
        }
    }


    /**
     * Runs last in init, after the icon is set, and passes the whole binding to CarMode.
     */
    private fun setCarMode() {
        CarMode(context).setPremBtn(binding)
    }
}
