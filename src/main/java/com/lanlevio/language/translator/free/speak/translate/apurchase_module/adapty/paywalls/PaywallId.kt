/*
 * Enumerates known paywall ids; UNKNOWN holds null, so from(null) returns UNKNOWN, while an
 * unmatched non-null string returns null.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls

enum class PaywallId(val id: String?) {
    IN_APP(id = "in_app_paywall"),
    ONBOARDING(id = "old_paywall"),
    SALE_POP_UP(id = "sale_pop_up"),
    NO_PAYWALL(id = "no_paywall"),
    SHORT_PREM(id = "short_prem"),
    UNKNOWN(null);

    companion object {
        fun from(id: String?) = entries.firstOrNull { it.id == id }
    }
}
