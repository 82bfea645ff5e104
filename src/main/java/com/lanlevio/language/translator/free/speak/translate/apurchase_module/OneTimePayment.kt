package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import java.util.Locale

/**
 * A one-time product. price is in currency units (micros / 1,000,000); formattedPrice is the store's
 * own text.
 */
data class OneTimePayment(
    val id: String,
    val currency: String,
    val price: Double,
    val formattedPrice: String
) {
    fun getFormattedPrice(priceFormat: Subscription.PriceFormat): String =
        priceFormat.format(price, currency, formattedPrice, Locale.getDefault())
}
