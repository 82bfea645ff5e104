package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import android.content.Context
import java.util.Locale

/**
 * A subscription product and its base plans.
 */
data class Subscription(
    val id: String,
    val basePlans: List<BasePlan>
) {
    /**
     * baseOffer is the plan's own price; availableOffer is what a purchase should use: an offer such
     * as a free trial when the store has one for this user, otherwise baseOffer.
     */
    data class BasePlan(
        val id: String,
        val subscriptionId: String,
        val baseOffer: Offer,
        val availableOffer: Offer
    )

    /**
     * price, currency, formattedPrice and billingPeriod (ISO 8601, e.g. P1W) are those of the phase
     * that recurs, so a trial offer shows what is paid after the trial.
     */
    data class Offer(
        val id: String?,
        val token: String,
        val currency: String,
        val price: Double,
        val formattedPrice: String,
        val billingPeriod: String
    ) {
        /**
         * withPeriod appends the billing period, e.g. "4.99 USD/week".
         */
        fun getFormattedPrice(context: Context, priceFormat: PriceFormat, withPeriod: Boolean): String {
            val text = priceFormat.format(price, currency, formattedPrice, context.resources.configuration.locales[0])
            return if (withPeriod) "$text/${periodText()}" else text
        }

        private fun periodText(): String {
            val count = billingPeriod.drop(1).dropLast(1).toIntOrNull() ?: 1
            val unit = when (billingPeriod.lastOrNull()) {
                'D' -> "day"
                'W' -> "week"
                'M' -> "month"
                else -> "year"
            }
            return if (count == 1) unit else "$count ${unit}s"
        }
    }

    enum class PriceFormat {
        /** Two decimals, then the currency code: "4.99 USD". */
        PRICE_CURRENCY,

        /** The store's own text: "$4.99". */
        STORE;

        fun format(price: Double, currency: String, formattedPrice: String, locale: Locale): String =
            when (this) {
                PRICE_CURRENCY -> String.format(locale, "%.2f %s", price, currency)
                STORE -> formattedPrice
            }
    }
}
