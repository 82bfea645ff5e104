/*
 * Holds fixed Google Play Billing product definitions, each pairing a store product id with
 * whether it is a one-time purchase or a subscription.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import com.android.billingclient.api.BillingClient

object BillingProducts {

    /**
     * INAPP marks a one-time in-app product rather than a recurring one.
     */
    val DEFAULT_INAPP =
        Product(
            id = "fm.radio.amradio.liveradio.radiostation.music.live.noads",
            type = BillingClient.ProductType.INAPP,
        )

    /**
     * SUBS entries are handled by the billing library as recurring subscriptions.
     */
    val SALE_SUB =
        Product(
            id = "popout",
            type = BillingClient.ProductType.SUBS,
        )

    val YEAR_SUB =
        Product(
            id = "mainpremyear.test",
            type = BillingClient.ProductType.SUBS,
        )

    val WEEK_SUB_WITH_TRIAL = Product(
        id = "mainpremweektest",
        type = BillingClient.ProductType.SUBS
    )

    val ONBOARDING_INAPP =
        Product(
            id = "onboardpurch",
            type = BillingClient.ProductType.INAPP,
        )
}
