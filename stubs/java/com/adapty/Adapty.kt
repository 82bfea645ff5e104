// Stand-in for the Adapty SDK (io.adapty:android-sdk is not served by the registry): only the calls the
// project makes. A placement's paywall is its entry in adapty/paywalls.json on the class path
// (variation_id, remote_config, products); a placement without an entry answers an error. Purchases
// fail, restore finds a profile without access levels, and every callback runs on the main looper.
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPlacement
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyRemoteConfig
import com.adapty.utils.AdaptyResult
import com.adapty.utils.TransactionInfo
import org.json.JSONObject

object Adapty {
    private const val PAYWALLS_RESOURCE = "adapty/paywalls.json"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var config: AdaptyConfig? = null

    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
    }

    fun getPaywall(placementId: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) {
        val result: AdaptyResult<AdaptyPaywall> = when {
            config == null -> failure(IllegalStateException("Adapty is not activated"))
            else -> loadPaywall(placementId)?.let { AdaptyResult.Success(it) }
                ?: failure(NoSuchElementException("No paywall for placement $placementId"))
        }
        post { callback(result) }
    }

    fun getPaywallProducts(
        paywall: AdaptyPaywall,
        callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit
    ) {
        // Products are built from their ids alone in this stub, with no store query, while the
        // real SDK fetches their details from Google Play.
        val products = paywall.vendorProductIds.map { AdaptyPaywallProduct(it) }
        post { callback(AdaptyResult.Success(products)) }
    }

    fun logShowPaywall(paywall: AdaptyPaywall) {
        // Only writes to logcat in this stub, unlike the real SDK, which sends a paywall-view
        // event to Adapty's analytics.
        Log.d("Adapty", "paywall shown: ${paywall.placement.id} (${paywall.variationId})")
    }

    fun makePurchase(
        activity: Activity,
        product: AdaptyPaywallProduct,
        callback: (AdaptyResult<AdaptyProfile>) -> Unit
    ) {
        val result = failure(UnsupportedOperationException("${product.vendorProductId} cannot be bought here"))
        post { callback(result) }
    }

    // No purchase ever completes here, so no transaction is known.
    fun reportTransaction(
        transactionInfo: TransactionInfo,
        variationId: String,
        callback: (AdaptyResult<AdaptyProfile>) -> Unit
    ) {
        val result = failure(NoSuchElementException("Unknown transaction ${transactionInfo.transactionId}"))
        post { callback(result) }
    }

    fun restorePurchases(callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        post { callback(AdaptyResult.Success(AdaptyProfile(accessLevels = emptyMap()))) }
    }

    private fun loadPaywall(placementId: String): AdaptyPaywall? {
        val text = Adapty::class.java.classLoader?.getResourceAsStream(PAYWALLS_RESOURCE)
            ?.bufferedReader()?.use { it.readText() } ?: return null
        val entry = JSONObject(text).optJSONObject(placementId) ?: return null
        val products = entry.optJSONArray("products")
        return AdaptyPaywall(
            placement = AdaptyPlacement(placementId),
            variationId = entry.getString("variation_id"),
            remoteConfig = entry.optJSONObject("remote_config")?.let { AdaptyRemoteConfig(it.toString()) },
            vendorProductIds = List(products?.length() ?: 0) { products!!.getString(it) }
        )
    }

    private fun failure(cause: Throwable) = AdaptyResult.Error(AdaptyError(cause))

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
