/*
 * Chooses which paywall screen to open for a placement from the paywall id that Adapty reports for
 * it. Each known id maps to a fixed fragment, and NO_PAYWALL yields null, so no screen is
 * returned. A missing or UNKNOWN id falls back to the screen that matches the placement itself.
 * Every fragment returned carries the placement in its arguments under the "placement" key, so the
 * screen can tell which placement opened it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.Adapty
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.PaywallId

import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.discount.DiscountPaywallFragment
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.inapp.InAppPaywallFragment
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.onboarding.OnboardingPaywallFragment
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.unified.UnifiedPaywallFragment

object AdaptyPaywallsController {
    /**
     * The inner when is used as a value, so it must cover every AdaptyPlacement; adding a
     * placement needs a matching fallback branch there.
     */
    fun getPaywallFragment(adapty: Adapty, placement: AdaptyPlacement): Fragment? =
        when (adapty.getPaywallByPlacement(placement)?.id) {
            null, PaywallId.UNKNOWN -> { // No known paywall: fall back to the placement's default screen
                when (placement) {
                    AdaptyPlacement.ONBOARDING -> OnboardingPaywallFragment().apply {
                        arguments = bundleOf("placement" to placement)
                    }

                    AdaptyPlacement.IN_APP -> InAppPaywallFragment().apply {
                        arguments = bundleOf("placement" to placement)
                    }

                    AdaptyPlacement.DISCOUNT -> DiscountPaywallFragment().apply {
                        arguments = bundleOf("placement" to placement)
                    }
                }
            }

            PaywallId.NO_PAYWALL -> null // Do not show paywall
            PaywallId.IN_APP -> InAppPaywallFragment().apply {
                arguments = bundleOf("placement" to placement)
            }
            PaywallId.ONBOARDING -> OnboardingPaywallFragment().apply {
                arguments = bundleOf("placement" to placement)
            }
            PaywallId.SALE_POP_UP -> DiscountPaywallFragment().apply {
                arguments = bundleOf("placement" to placement)
            }
            // SHORT_PREM is the only id that leads to UnifiedPaywallFragment; no placement falls
            // back to it.
            PaywallId.SHORT_PREM -> UnifiedPaywallFragment().apply {
                arguments = bundleOf("placement" to placement)
            }
        }
}
