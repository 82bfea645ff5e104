/*
 * Turns Play Billing callbacks into app-level results. Setup calls queryProducts, which fills
 * productDetails and productsStateFlow, and queryOwnedPurchases, which drives onPremiumChecked.
 * launchPurchaseFlow looks up productDetails, so it can only start a purchase once the product
 * query has answered. Its outcome comes back later through onPurchasesUpdated or onBillingError to
 * listener. Both the owned-purchase query and new purchases acknowledge every PURCHASED item they
 * see. Queries of the two product types run one after the other: the SUBS request is only sent
 * from inside the INAPP callback.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Connects to Play Billing on creation. Once connected it publishes the store's products for the
 * given ids in productsStateFlow (null until then) and calls onPremiumChecked with whether the user
 * owns any purchase; neither happens if the connection fails. Purchase results go to listener.
 * Store callbacks arrive on the main thread.
 */
class BillingHelper(
    context: Context,
    private val inappIds: List<String>,
    private val subscriptionIds: List<String>,
    private val listener: BillingListener? = null,
    private val onPremiumChecked: (Boolean) -> Unit = {}
) {
    // Stays null until both product queries have answered; failed queries still publish a Product,
    // with empty lists.
    private val _productsStateFlow = MutableStateFlow<Product?>(null)
    val productsStateFlow: StateFlow<Product?> = _productsStateFlow.asStateFlow()

    // Filled with the store's answer; a purchase can only be launched for a product found here.
    private val productDetails = mutableMapOf<String, ProductDetails>()

    // Every purchase result the store pushes, success or error, reaches onPurchasesUpdated.
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(::onPurchasesUpdated)
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                queryProducts()
                // A null list means a purchase query failed; onPremiumChecked is then not called
                // at all, rather than being called with false.
                queryOwnedPurchases { owned -> owned?.let { onPremiumChecked(it.isNotEmpty()) } }
            }

            // Nothing reconnects, so after a disconnect restorePurchases reports
            // BillingNotConnected.
            override fun onBillingServiceDisconnected() {}
        })
    }

    fun launchPurchaseFlow(activity: Activity, productId: String, offerToken: String) {
        val details = productDetails[productId]
        // Null both before the product query answers and for ids the store did not return.
        if (details == null) {
            listener?.onBillingEvent(BillingEvent.PURCHASE_FAILED, "Product $productId is not loaded", null, null)
            return
        }
        // An empty offerToken leaves the token unset, as for one-time products, which have no
        // offers.
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .apply { if (offerToken.isNotEmpty()) setOfferToken(offerToken) }
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        // Only a failed launch is reported here; a successful launch reports its purchase later
        // through onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onBillingError(result)
    }

    fun restorePurchases(callback: (RestoreState) -> Unit) {
        if (!billingClient.isReady) return callback(RestoreState.BillingNotConnected)
        queryOwnedPurchases { owned ->
            callback(if (owned.isNullOrEmpty()) RestoreState.Failed else RestoreState.Success)
        }
    }

    fun endClientConnection() {
        billingClient.endConnection()
    }

    private fun queryProducts() {
        // Nested so that the flow is set once, with both types; a product id returned by both
        // queries keeps the SUBS details in the map.
        queryProductDetails(BillingClient.ProductType.INAPP, inappIds) { inapps ->
            queryProductDetails(BillingClient.ProductType.SUBS, subscriptionIds) { subs ->
                (inapps + subs).forEach { productDetails[it.productId] = it }
                _productsStateFlow.value = Product(
                    subscriptions = subs.map { it.toSubscription() },
                    oneTimePayments = inapps.mapNotNull { it.toOneTimePayment() }
                )
            }
        }
    }

    private fun queryProductDetails(
        productType: String,
        ids: List<String>,
        onResult: (List<ProductDetails>) -> Unit
    ) {
        // The store refuses an empty product list.
        if (ids.isEmpty()) return onResult(emptyList())
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(ids.distinct().map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, detailsList ->
            val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            // A failed query looks the same as one that found no products.
            onResult(if (ok) detailsList else emptyList())
        }
    }

    /**
     * Passes the purchased (not pending) purchases of both types, or null if either query failed.
     */
    private fun queryOwnedPurchases(onResult: (List<Purchase>?) -> Unit) {
        queryPurchases(BillingClient.ProductType.INAPP) { inapps ->
            queryPurchases(BillingClient.ProductType.SUBS) { subs ->
                val owned = if (inapps == null || subs == null) null else {
                    (inapps + subs).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                }
                // Each owned purchase is acknowledged before onResult runs, but the
                // acknowledgement itself is asynchronous and may finish later.
                owned?.forEach { acknowledge(it) }
                onResult(owned)
            }
        }
    }

    private fun queryPurchases(productType: String, onResult: (List<Purchase>?) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            onResult(if (ok) purchases else null)
        }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // USER_CANCELED becomes PURCHASE_CANCELED and every other non-OK code becomes
        // PURCHASE_FAILED.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return onBillingError(billingResult)
        // Pending purchases get no event, and a null list produces nothing.
        purchases.orEmpty()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase ->
                acknowledge(purchase)
                // One COMPLETE event per purchased item, carrying its orderId.
                listener?.onBillingEvent(
                    BillingEvent.PURCHASE_COMPLETE,
                    billingResult.debugMessage,
                    billingResult.responseCode,
                    purchase.orderId
                )
            }
    }

    private fun onBillingError(billingResult: BillingResult) {
        val event = if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            BillingEvent.PURCHASE_CANCELED
        } else {
            BillingEvent.PURCHASE_FAILED
        }
        listener?.onBillingEvent(event, billingResult.debugMessage, billingResult.responseCode, null)
    }

    // Play refunds a purchase that is not acknowledged within three days.
    private fun acknowledge(purchase: Purchase) {
        // Already acknowledged purchases are skipped; the acknowledge result is ignored.
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) {}
    }

    // Offers are grouped by base plan. The entry with a null offerId is the plain base plan, and
    // plans without one are dropped. availableOffer is the first real offer, or the base offer
    // when none exists.
    private fun ProductDetails.toSubscription() = Subscription(
        id = productId,
        basePlans = subscriptionOfferDetails.orEmpty()
            .groupBy { it.basePlanId }
            .mapNotNull { (basePlanId, offers) ->
                val baseOffer = offers.firstOrNull { it.offerId == null } ?: return@mapNotNull null
                Subscription.BasePlan(
                    id = basePlanId,
                    subscriptionId = productId,
                    baseOffer = baseOffer.toOffer(),
                    availableOffer = (offers.firstOrNull { it.offerId != null } ?: baseOffer).toOffer()
                )
            }
    )

    private fun ProductDetails.SubscriptionOfferDetails.toOffer(): Subscription.Offer {
        // The last phase is taken as the price. For phases [free trial, 9.99 per month], the offer
        // shows 9.99, not the trial.
        val phase = pricingPhases.pricingPhaseList.last()
        return Subscription.Offer(
            id = offerId,
            token = offerToken,
            currency = phase.priceCurrencyCode,
            price = phase.priceAmountMicros / 1_000_000.0,
            formattedPrice = phase.formattedPrice,
            billingPeriod = phase.billingPeriod
        )
    }

    // Products without one-time offer details give null, which queryProducts drops through
    // mapNotNull.
    private fun ProductDetails.toOneTimePayment() = oneTimePurchaseOfferDetails?.let {
        OneTimePayment(
            id = productId,
            currency = it.priceCurrencyCode,
            price = it.priceAmountMicros / 1_000_000.0,
            formattedPrice = it.formattedPrice
        )
    }
}
