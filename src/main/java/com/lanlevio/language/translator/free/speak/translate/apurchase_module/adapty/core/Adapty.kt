/*
 * Declares the purchase operations the app uses: starting the SDK, finding a loaded paywall by
 * placement, buying and restoring purchases, logging that a paywall was shown, and reporting a
 * transaction against a paywall variation. The nullable paywall lookup means callers must handle a
 * placement with nothing loaded.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core

import android.app.Activity
import android.content.Context
import com.adapty.models.AdaptyPaywallProduct
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPaywall
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement

interface Adapty {
    fun init(context: Context)

    fun getPaywallByPlacement(placement: AdaptyPlacement): AdaptyPaywall?

    fun restorePurchases(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)

    fun makePurchase(
        activity: Activity,
        adaptyPaywallProduct: AdaptyPaywallProduct,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    )

    fun logShowPaywall(paywall: AdaptyPaywall?)

    /**
     * The defaults let callers pass only a transaction id, with no paywall and no success action.
     */
    fun setVariationId(
        transactionId: String?, paywall: AdaptyPaywall? = null, onSuccess: () -> Unit = {}
    )

    companion object {
        // Public SDK key passed to the SDK configuration when the implementation activates it.
        const val ADAPTY_SDK_KEY = "YOUR_ADAPTY_PUBLIC_SDK_KEY"
    }
}
