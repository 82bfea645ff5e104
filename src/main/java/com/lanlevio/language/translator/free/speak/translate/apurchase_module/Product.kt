package com.lanlevio.language.translator.free.speak.translate.apurchase_module

/**
 * The store's answer for the ids BillingHelper was given; an id the store did not return is absent.
 */
data class Product(
    val subscriptions: List<Subscription>,
    val oneTimePayments: List<OneTimePayment>
)
