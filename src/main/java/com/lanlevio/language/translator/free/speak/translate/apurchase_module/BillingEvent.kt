package com.lanlevio.language.translator.free.speak.translate.apurchase_module

/**
 * What a purchase flow ended with, as reported to BillingListener.
 */
enum class BillingEvent {
    PURCHASE_COMPLETE,
    PURCHASE_CANCELED,
    PURCHASE_FAILED
}
