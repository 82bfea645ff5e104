/*
 * Maps the three paywall placements to placement id strings, each picked by getPlacementId from a
 * production and a test key, and resolves a string back to its placement.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls

import java.io.Serializable

private const val PLACEMENT_IN_APP_PAYWALL_KEY = "in_app_pay_wall"
private const val PLACEMENT_IN_APP_PAYWALL_TEST_KEY = "in_app_paywall_test"
private const val PLACEMENT_ONBOARDING_KEY = "onboarding"
private const val PLACEMENT_ONBOARDING_TEST_KEY = "onboarding_test"
private const val PLACEMENT_POP_APP_PAYWALL_KEY = "pop_app_pay_wall"
private const val PLACEMENT_POP_APP_PAYWALL_TEST_KEY = "pop_app_pay_wall_test"

enum class AdaptyPlacement(val id: String) : Serializable {
    ONBOARDING(id = getPlacementId(PLACEMENT_ONBOARDING_KEY, PLACEMENT_ONBOARDING_TEST_KEY)),
    IN_APP(id = getPlacementId(PLACEMENT_IN_APP_PAYWALL_KEY, PLACEMENT_IN_APP_PAYWALL_TEST_KEY)),
    DISCOUNT(id = getPlacementId(PLACEMENT_POP_APP_PAYWALL_KEY, PLACEMENT_POP_APP_PAYWALL_TEST_KEY));

    companion object {
        /**
         * Linear search by id that returns null for an unmatched string; for example,
         * fromId("pop_app_pay_wall") returns DISCOUNT.
         */
        fun fromId(id: String) = entries.firstOrNull { it.id == id }
    }
}
