/*
 * Wraps a Google Play BillingClient to load product prices, start purchase flows for one in-app
 * product and two subscriptions, and report the results to Firebase Analytics and paywall events.
 * Construction connects the client, restores purchase status, publishes the three prices into
 * LiveData fields, and starts mirroring the stored Prem row's prIdNeeded flag into a Boolean
 * LiveData. createPurchase saves a callback and a dialog, reconnects and launches the billing
 * flow. The result comes back through onPurchasesUpdated, which acknowledges new purchases,
 * updates status through updatePurchaseStatusUseCase and closes the dialog in handleDialog. The
 * global PayWallConstants flags decide which paywall event names are sent.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PurchaseService(
    private val context: Context,
    private val database: AppDatabase,
    private val updatePurchaseStatusUseCase: UpdatePurchaseStatusUseCase
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Built with this instance as its listener, so every result of launchBillingFlow arrives in
     * onPurchasesUpdated.
     */
    private val billingClient: BillingClient =
        BillingClient
            .newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    /**
     * Runs on the main thread, so initPrEvents can assign LiveData.value directly and dialogs are
     * touched from the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Set by createPurchase; handleDialog invokes it once and then clears it, so it runs at most
     * once for each stored callback.
     */
    private var callBackPurchase: (() -> Unit)? = null
    /**
     * Holds the dialog passed to the most recent createPurchase call whose prIsNeeded check was
     * true; handleDialog dismisses and clears it.
     */
    var currentDialog: Dialog? = null

    private val Event_Purchase = "Purchase_done"
    /**
     * Formatted price of the prId subscription; handlePurchase also reads it for the analytics
     * price.
     */
    private val priseLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Formatted price of the continueId in-app product.
     */
    private val priseContinueLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Formatted price of the popout subscription.
     */
    private val priseSaleLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Guards the assignments to _adEventLiveData made while collecting the Prem flow.
     */
    private val adEventLiveDataMutex: Mutex = Mutex()
    private val _adEventLiveData = MutableLiveData<Boolean>()

    init {
        // The first connection restores purchase status and loads prices; each price LiveData
        // stays empty until its query returns a matching SKU.
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // billing сервис запущен
                        updatePurchaseStatusUseCase.restore(billingClient) {}
                        // Holds the same id as continueId; only that SKU's price is published from
                        // this INAPP query.
                        val skuList = mutableListOf("onboardpurch")
                        val skuQuery =
                            SkuDetailsParams
                                .newBuilder()
                                .setSkusList(skuList)
                                .setType(BillingClient.SkuType.INAPP)
                                .build()
                        billingClient.querySkuDetailsAsync(skuQuery) { billResult, skuDetailsList ->
                            if (skuDetailsList != null) {
                                for (skuDetails in skuDetailsList) {
                                    if (skuDetails.sku == continueId) {
                                        // postValue is used because it can be called from any
                                        // thread and delivers the value on the main thread.
                                        priseContinueLiveData.postValue(skuDetails.price)
                                    }
                                }
                            }
                        }
                        // A single SUBS query fetches both subscription prices, and the SKU id
                        // picks the target LiveData.
                        val skuListSale = mutableListOf(popout, prId)
                        val skuQueryS =
                            SkuDetailsParams
                                .newBuilder()
                                .setSkusList(skuListSale)
                                .setType(BillingClient.SkuType.SUBS)
                                .build()
                        billingClient.querySkuDetailsAsync(skuQueryS) { billResult, skuDetailsList ->
                            if (skuDetailsList != null) {
                                for (skuDetails in skuDetailsList) {
                                    if (skuDetails.sku == popout) {
                                        priseSaleLiveData.postValue(skuDetails.price)
                                    }
                                    if (skuDetails.sku == prId) {
                                        priseLiveData.postValue(skuDetails.price)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            },
        )
        // Starts the Prem collection straight away, independent of the billing connection's
        // outcome.
        initPrEvents()
    }

    companion object {
        const val continueId = "onboardpurch"
        const val prId = "mainsubtest2"
        const val popout = "popupdiscount"
    }

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Logs the standard PURCHASE event with the product id, its price string and free-form extra
     * data such as the purchase JSON.
     */
    private fun firebaseLogPr(
        prId: String,
        pr: String,
        otherData: String,
    ) {
        val bundle =
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, prId)
                putString(FirebaseAnalytics.Param.PRICE, pr)
                putString(FirebaseAnalytics.Param.CONTENT, otherData)
            }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    private fun getCurrentDate(): String {
        // Uses the default locale and time zone, so a purchase made at 14:05:09 on 3 March 2024
        // formats as 03/03/2024 14:05:09.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val currentDate = sdf.format(Date())

        return currentDate
    }

    /**
     * Dismisses the stored dialog only if it is still showing, then clears it and runs the pending
     * callback exactly once.
     */
    private fun handleDialog() {
        if (currentDialog !=
            null &&
            currentDialog!!.isShowing
        ) {
            currentDialog?.dismiss()
        }
        currentDialog = null
        callBackPurchase?.invoke()
        callBackPurchase = null
    }

    private fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // Acts only on purchases that are not yet acknowledged, so a redelivered purchase
                // that is already acknowledged does not repeat status updates, callbacks or
                // events.
                if (!purchase.isAcknowledged) {
                    val ackPurchase =
                        AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    // The acknowledgement result arrives in onAcknowledgePurchaseResponse, which
                    // ignores it; the steps below run without waiting for it.
                    billingClient.acknowledgePurchase(ackPurchase, this@PurchaseService)
                    updatePurchaseStatusUseCase.update(false)
                    handleDialog()
                    // Always reports prId with the main subscription price, falling back to
                    // "empty" if the price query has not posted yet.
                    val price = priseLiveData.value ?: "empty"
                    firebaseLogPr(prId, price, purchase.originalJson)
                    // Each open paywall flag is reset after its approved event is sent, so a later
                    // purchase does not report that paywall again.
                    if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                        PayWallConstants.PAYWALL_BURGER_OPEN = false
                        PayWallEvents.sendEvent("Paywall_burger_buy_approved")
                    }
                    if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                        PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN = false
                        PayWallEvents.sendEvent("Paywall_switcher_main_buy_approved")
                    }
                    if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                        PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN = false
                        PayWallEvents.sendEvent("Paywall_switcher_radio_buy_approved")
                    }
                    if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                        PayWallConstants.PAYWALL_SPLASH_OPEN = false
                        PayWallEvents.sendEvent("Paywall_splash_buy_approved")
                    }
                    if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                        PayWallConstants.PAYWALL_USING_APPS3_OPEN = false
                        PayWallEvents.sendEvent("Paywall_using_apps3_buy_approved")
                    }
                }
            }

            // Pending and unspecified purchases are left untouched: no acknowledgement, no status
            // update and no dialog handling.
            Purchase.PurchaseState.PENDING -> {
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(p0: BillingResult) {
    }

    private fun initPrEvents() {
        coroutineScope.launch {
            // Maps a missing Prem row to a default Prem() and reads its prIdNeeded. The database
            // work runs on IO, and the collection runs on the main scope.
            database
                .premDao()
                .getPremFlow()
                .map { prem -> (prem ?: Prem()).prIdNeeded }
                .flowOn(Dispatchers.IO)
                .collect { needed ->
                    adEventLiveDataMutex.withLock {
                        _adEventLiveData.value = needed
                    }
                }
        }
    }

    override fun onPurchasesUpdated(
        p0: BillingResult,
        p1: List<Purchase>?,
    ) {
        val er = p0.responseCode
        // Only the first purchase in the list is handled; other purchases in the same update are
        // ignored.
        if (er == BillingClient.BillingResponseCode.OK && !p1.isNullOrEmpty()) {
            sendEvent(context, Event_Purchase)
            handlePurchase(purchase = p1.first())
        } else if (er == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An owned item counts like a completed purchase: status is updated and the dialog and
            // callback are handled, but nothing is acknowledged or logged.
            updatePurchaseStatusUseCase.update(false)
            handleDialog()
        } else if (er == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancel events are sent for every paywall flag that is set. The flags are not reset,
            // so a retry from the same paywall reports under the same name.
            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallEvents.sendEvent("Paywall_burger_buy_close")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_main_buy_close")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_radio_buy_close")
            }
            if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                PayWallEvents.sendEvent("Paywall_splash_buy_close")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallEvents.sendEvent("Paywall_using_apps3_buy_close")
            }
        } else if (er == BillingClient.BillingResponseCode.ERROR) {
            // Only the generic ERROR code sends error events; any other response code is ignored.
            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallEvents.sendEvent("Paywall_burger_buy_errors")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_main_buy_errors")
            }
            if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                PayWallEvents.sendEvent("Paywall_splash_buy_errors")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_radio_buy_errors")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallEvents.sendEvent("Paywall_using_apps3_buy_errors")
            }
        }
    }

    /**
     * One-off read of the same flag that initPrEvents streams, with the same default when no Prem
     * row exists.
     */
    suspend fun prIsNeeded(): Boolean {
        return (database.premDao().getPrem() ?: Prem()).prIdNeeded
    }

    suspend fun prFlow() {
    }

    fun createPurchase(
        activity: Activity,
        dialog: Dialog?,
        fromContinue: Boolean = false,
        fromSale: Boolean = false,
        callBack: () -> Unit,
    ) {
        // The callback is saved before the check. When prIsNeeded returns false, no dialog is
        // stored, no billing flow starts, and this call never invokes the callback.
        coroutineScope.launch {
            callBackPurchase = callBack
            if (prIsNeeded()) {
                currentDialog = dialog
                // Opens a fresh connection on each purchase, and the flow starts only if this
                // setup reports OK.
                billingClient.startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(p0: BillingResult) {
                            if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                                // fromContinue takes priority. For example, fromContinue=false and
                                // fromSale=true picks popout as a SUBS SKU, while
                                // fromContinue=true picks continueId as INAPP whatever fromSale
                                // is.
                                val skuId = if (fromContinue) continueId else if (fromSale) popout else prId
                                val skuType = if (fromContinue) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS

                                val skuList = mutableListOf(skuId)
                                val skuQuery =
                                    SkuDetailsParams
                                        .newBuilder()
                                        .setSkusList(skuList)
                                        .setType(skuType)
                                        .build()
                                billingClient.querySkuDetailsAsync(skuQuery) { billResult, skuDetailsList ->
                                    if (skuDetailsList != null) {
                                        for (skuDetails in skuDetailsList) {
                                            // Launches the flow only for the SKU that was
                                            // requested; an empty or null details list means
                                            // nothing is shown.
                                            if (skuDetails.sku == skuId) {
                                                val flowParams =
                                                    BillingFlowParams
                                                        .newBuilder()
                                                        .setSkuDetails(skuDetails)
                                                        .build()
                                                billingClient.launchBillingFlow(activity, flowParams)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onBillingServiceDisconnected() {}
                    },
                )
            }
        }
    }

    /**
     * Passes the caller's callback straight to the use case, which receives this service's client.
     */
    fun restorePurchases(callBack: (Boolean) -> Unit) {
        updatePurchaseStatusUseCase.restore(billingClient, callBack)
    }

    /**
     * Exposed read-only, unlike the price getters, which return the mutable LiveData.
     */
    fun getPrEventLiveData(): LiveData<Boolean> = _adEventLiveData

    fun getPriseContinueLiveData(): MutableLiveData<String> = priseContinueLiveData

    fun getPriseLiveData(): MutableLiveData<String> = priseLiveData

    fun getPriseSaleLiveData(): MutableLiveData<String> = priseSaleLiveData

    fun sendEvent(
        context: Context?,
        eventName: String?,
    ) {
        try {
            // Any failure, including a null context or eventName hitting the !! operator, is
            // swallowed, so the event is silently skipped.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            val params = Bundle()
            val currentDate = getCurrentDate()

            // The event carries the formatted local time from getCurrentDate under the "time" key.
            params.putString("time", currentDate)

            firebaseAnalytics.logEvent(eventName!!, params)
        } catch (_: Exception) {
        }
    }
}
