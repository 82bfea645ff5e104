/*
 * Builds a paywall fragment of the reified type through its no-argument constructor, which every
 * such subclass must have, and stores the placement in its arguments under ARG_PLACEMENT.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty

import androidx.core.os.bundleOf

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement

inline fun <reified T : AdaptyPaywallBinding<*>> newInstance(placement: AdaptyPlacement): T =
    T::class.java.getDeclaredConstructor().newInstance().apply {
        arguments = bundleOf(AdaptyPaywallBinding.ARG_PLACEMENT to placement)
    }
