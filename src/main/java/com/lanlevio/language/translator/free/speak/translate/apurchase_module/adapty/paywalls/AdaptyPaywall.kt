/*
 * Pairs an SDK paywall with its PaywallId and products, empty by default, as one Serializable
 * value.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls

import com.adapty.models.AdaptyPaywallProduct
import java.io.Serializable

data class AdaptyPaywall(
    val id: PaywallId,
    val paywall: com.adapty.models.AdaptyPaywall,
    val products: List<AdaptyPaywallProduct> = emptyList()
) : Serializable
