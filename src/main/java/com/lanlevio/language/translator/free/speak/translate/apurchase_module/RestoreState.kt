package com.lanlevio.language.translator.free.speak.translate.apurchase_module

/**
 * Success when an owned purchase was found, Failed when none was (or the query failed),
 * BillingNotConnected when the store was not connected yet.
 */
enum class RestoreState {
    Success,
    Failed,
    BillingNotConnected
}
