/*
 * Restores the user's paid status from Google Play Billing: restore launches a coroutine on its
 * own IO scope, issues a subscription purchase query and then an in-app purchase query on the
 * given BillingClient, and passes results to update and the callback. Each query's listener calls
 * update(false) and reports false when it receives a non-empty purchase list. After issuing both
 * queries, the coroutine itself calls update(true) and reports true.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdatePurchaseStatusUseCase(
private val appDatabase: AppDatabase
) {

    /**
     * The scope lives as long as this object, and nothing here cancels its Job.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

     fun restore(
        billingClient: BillingClient,
        callBack:( isUserFree : Boolean) -> Unit
    ) {
        scope.launch {
            // The two builders differ only in product type, and each is built at its query call.
            val  params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
            val paramsInApp = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
             billingClient.queryPurchasesAsync(params.build()) { billingResult, purchases ->
                 if (!purchases.isNullOrEmpty()) {
                     // subscription still active - user is not free!
                     update(false)
                     callBack.invoke(false)
                     return@queryPurchasesAsync
                 }
             }
             billingClient.queryPurchasesAsync(paramsInApp.build()){ billingResult, purchases ->
                 if (!purchases.isNullOrEmpty()) {
                     // in-app purchase found - user is not free!
                     update(false)
                     callBack.invoke(false)
                     return@queryPurchasesAsync
                 }
             }
            // user is free!
            update(true)
            callBack.invoke(true)
        }
    }
    fun update(prIsNeeded: Boolean) {
    }
}
