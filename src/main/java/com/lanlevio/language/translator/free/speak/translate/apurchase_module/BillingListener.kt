/*
 * Receives billing events, each with an optional message, response code and transaction id.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

interface BillingListener {
    fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?,
        transactionId: String?
    )
}
