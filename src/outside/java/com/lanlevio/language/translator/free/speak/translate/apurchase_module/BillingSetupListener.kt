/*
 * Handles the result of connecting the billing client. On success it picks one product id from the
 * sale and continue flags, queries that product's details, and launches the purchase flow on the
 * given activity for the matching product. A failed connection or an empty details result instead
 * sends an error event for each paywall that PayWallConstants marks as open. A disconnection is
 * ignored.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import android.app.Activity

import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams

internal class BillingSetupListener(
    private val fromSale: Boolean,
    private val fromContinue: Boolean,
    private val service: PurchaseService,
    private val activity: Activity
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // fromSale is checked first, so the sale product wins when both flags are set; with
            // neither flag set, the default subscription id is chosen.
            val skuId = when {
                fromSale -> "popupdiscount"
                fromContinue -> "onboardpurch"
                else -> "mainsubtest2"
            }
            val skuList = ArrayList<String>()
            skuList.add(skuId)

            val params = SkuDetailsParams.newBuilder()
            // The product type follows only fromContinue, so with both flags set the sale id is
            // queried as a one-time in-app product rather than as a subscription.
            params.setSkusList(skuList).setType(
                if (fromContinue) BillingClient.SkuType.INAPP
                else BillingClient.SkuType.SUBS
            )
            // The callback ignores the response code and looks only at the returned list, so a
            // failed query that returns no list ends up in the error branch.
            service.billingClient.querySkuDetailsAsync(params.build()) {
                    _, skuDetailsList ->
                if (skuDetailsList.isNullOrEmpty()) {
                    // Each open-paywall flag is checked on its own, so one failure can send
                    // several error events.
                    if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                        PayWallEvents.sendEvent("Paywall_burger_buy_errors")
                    }
                    if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                        PayWallEvents.sendEvent("Paywall_switcher_main_buy_errors")
                    }
                    if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                        PayWallEvents.sendEvent("Paywall_switcher_radio_buy_errors")
                    }
                    if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                        PayWallEvents.sendEvent("Paywall_splash_buy_errors")
                    }
                    if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                        PayWallEvents.sendEvent("Paywall_using_apps3_buy_errors")
                    }

                } else {
                    for (skuDetails in skuDetailsList) {
                        // A purchase flow starts only for details whose id equals the requested
                        // one.
                        if (skuDetails.sku == skuId) {
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build()
                            service.billingClient.launchBillingFlow(
                                activity,
                                billingFlowParams
                            )
                        }
                    }

                }
            }
        } else {
            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallEvents.sendEvent("Paywall_burger_buy_errors")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_main_buy_errors")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_radio_buy_errors")
            }
            if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                PayWallEvents.sendEvent("Paywall_splash_buy_errors")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallEvents.sendEvent("Paywall_using_apps3_buy_errors")
            }
        }
    }

    override fun onBillingServiceDisconnected() {

    }

}
