/*
 * Wraps the Adapty SDK. init activates the SDK with the public key, then requests a paywall for
 * every AdaptyPlacement and collects each result, tagged with its remote-config id and products,
 * into an in-memory list. getPaywallByPlacement only reads that list, so it returns null until the
 * asynchronous fetch for that placement has finished, or if that fetch failed. Purchase and
 * restore turn SDK results into success or failure callbacks, and setVariationId reports a
 * transaction against the paywall's variation id.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core

import android.app.Activity
import android.content.Context
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.adapty.utils.TransactionInfo
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPaywall
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.PaywallId
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.configs.BaseAdaptyPaywallConfig
import com.google.gson.Gson

class AdaptyImpl : Adapty {
    /**
     * Filled by SDK callbacks in completion order, not placement enum order; the shown code only
     * ever adds entries.
     */
    private val paywalls = mutableListOf<AdaptyPaywall>()

    override fun init(context: Context) {
        val configBuilder =
            AdaptyConfig.Builder(Adapty.ADAPTY_SDK_KEY).build()

        com.adapty.Adapty.activate(context, configBuilder)
        // Runs after activation; it returns before any paywall has arrived.
        fetchPaywalls()
    }

    /**
     * Matches on the placement id string, so a pending or failed placement yields null.
     */
    override fun getPaywallByPlacement(placement: AdaptyPlacement): AdaptyPaywall? =
        paywalls.firstOrNull { it.paywall.placement.id == placement.id }

    override fun logShowPaywall(paywall: AdaptyPaywall?) {
        paywall?.paywall?.let { com.adapty.Adapty.logShowPaywall(it) }
    }

    override fun restorePurchases(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // onFailure gets the wrapped error's originalError, the underlying throwable, rather than
        // the SDK error type.
        com.adapty.Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> onSuccess()
                is AdaptyResult.Error -> onFailure(result.error.originalError)
            }
        }
    }

    override fun makePurchase(
        activity: Activity,
        adaptyPaywallProduct: AdaptyPaywallProduct,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Uses the same result mapping as restorePurchases; the success value is discarded.
        com.adapty.Adapty.makePurchase(
            activity,
            adaptyPaywallProduct
        ) { result ->
            when (result) {
                is AdaptyResult.Success -> onSuccess()
                is AdaptyResult.Error -> onFailure(result.error.originalError)
            }
        }
    }

    override fun setVariationId(
        transactionId: String?, paywall: AdaptyPaywall?, onSuccess: () -> Unit
    ) {
        val paywallVariationId = paywall?.paywall?.variationId
        // Returns without calling onSuccess if either id is missing. For example,
        // setVariationId(id) with the default null paywall does nothing.
        if (transactionId == null || paywallVariationId == null) return

        // Failure results are ignored, so onSuccess fires only on success.
        com.adapty.Adapty.reportTransaction(
            TransactionInfo.fromId(transactionId), paywallVariationId
        ) { result ->
            if (result is AdaptyResult.Success) onSuccess()
        }
    }


    private fun fetchPaywalls() {
        // Sends one independent request per placement; a failed request only leaves that placement
        // absent, because onError is empty.
        AdaptyPlacement.entries.forEach { placement ->
            fetchPaywall(placement, onSuccess = { paywalls.add(it) }, onError = {})
        }
    }

    private fun fetchPaywall(
        placement: AdaptyPlacement,
        onSuccess: (AdaptyPaywall) -> Unit,
        onError: () -> Unit
    ) {
        com.adapty.Adapty.getPaywall(
            placementId = placement.id,
        ) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val paywall = result.value
                    // Remote config JSON is parsed only to read its id; with no remote config,
                    // config is null.
                    val config = paywall.remoteConfig?.let {
                        Gson().fromJson(it.jsonString, BaseAdaptyPaywallConfig::class.java)
                    }
                    // Falls back to UNKNOWN when config is absent or PaywallId.from finds no match
                    // for its id.
                    val paywallId = PaywallId.from(config?.id) ?: PaywallId.UNKNOWN
                    logFetchPaywall(placement, paywall, paywallId)
                    com.adapty.Adapty.getPaywallProducts(paywall) { productResult ->
                        when (productResult) {
                            is AdaptyResult.Success -> {
                                val products = productResult.value
                                onSuccess(
                                    AdaptyPaywall(
                                        id = paywallId,
                                        paywall = paywall,
                                        products = products
                                    )
                                )
                            }

                            is AdaptyResult.Error -> {
                                // A product fetch failure still stores the paywall with an empty
                                // product list, so lookup succeeds but offers nothing to buy.
                                onSuccess(
                                    AdaptyPaywall(
                                        id = paywallId,
                                        paywall = paywall,
                                        products = emptyList()
                                    )
                                )
                            }
                        }
                    }
                }

                is AdaptyResult.Error -> {
                    onError()
                }
            }
        }
    }

    private fun logFetchPaywall(
        placement: AdaptyPlacement, paywall: com.adapty.models.AdaptyPaywall, paywallId: PaywallId
    ) {

    }
}
