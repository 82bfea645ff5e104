package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.configs

/**
 * A paywall's remote config as Gson reads it; id picks the paywall design (see PaywallId).
 */
data class BaseAdaptyPaywallConfig(
    val id: String? = null
)
