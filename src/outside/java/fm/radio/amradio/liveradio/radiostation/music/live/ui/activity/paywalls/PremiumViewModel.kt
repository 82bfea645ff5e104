/*
 * Keeps the paywall's purchasable options, each registered under a tag, and resolves the chosen
 * one into a product id and offer token. Screens add one-time payments and subscription base
 * plans, then call setCurrentOffer with a tag. Both values stay empty until then, and also when
 * the tag matches nothing. A one-time payment with a non-null id takes precedence over a base plan
 * with the same tag.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.paywalls

import androidx.lifecycle.ViewModel
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.OneTimePayment
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription

class PremiumViewModel() : ViewModel() {

    companion object {
        private const val LIMIT_OFFER_DISCOUNT_PERCENTS = 50
    }

    private var _productId: String = ""
    val productId: String
        get() = _productId

    private var _offerToken: String = ""
    val offerToken: String
        get() = _offerToken

    val limitedOfferDiscount: String
        get() = "${LIMIT_OFFER_DISCOUNT_PERCENTS}%"

    /**
     * Stored as lists, so duplicate tags are allowed and the first one registered wins because
     * lookups use firstOrNull.
     */
    private val oneTimePayments = mutableListOf<Pair<String, OneTimePayment>>()
    private val basePlans = mutableListOf<Pair<String, Subscription.BasePlan>>()

    // One-time payments have no offer token; only subscription base plans can carry one.
    private fun findOfferTokenByTag(tag: String): String {
        oneTimePayments.firstOrNull { it.first == tag }?.let {
            return ""
        }
        basePlans.firstOrNull { it.first == tag }?.let {
            return it.second?.availableOffer?.token ?: ""
        }
        return ""
    }

    private fun findProductIdByTag(tag: String): String {
        // If a one-time payment matches but its id is null, the lookup falls through to the base
        // plans.
        oneTimePayments.firstOrNull { it.first == tag }?.second?.id?.let {
            return it
        }
        basePlans.firstOrNull { it.first == tag }?.let {
            return it.second?.subscriptionId ?: ""
        }
        return ""
    }

    fun addBasePlanWithTag(tag: String, offer: Subscription.BasePlan) {
        basePlans.add(tag to offer)
    }

    fun addOneTimePaymentWithTag(tag: String, oneTimePayment: OneTimePayment) {
        oneTimePayments.add(tag to oneTimePayment)
    }

    /**
     * Each call overwrites both values, so switching tags replaces the previous selection.
     */
    fun setCurrentOffer(tag: String) {
        _productId = findProductIdByTag(tag)
        _offerToken = findOfferTokenByTag(tag)
    }
}
