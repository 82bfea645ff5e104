/*
 * Holds the products a paywall has loaded, each under a caller-chosen tag, and resolves the
 * product id, offer token and price text for a chosen tag. Callers register one-time payments and
 * subscription base plans under tags, then call setCurrentOffer so productId and offerToken
 * reflect that tag. onOfferReady is a LiveData flag set through setOfferReady. Tag lookups take
 * the first matching entry and check one-time payments before base plans, except getPriceByTag,
 * which checks base plans first. Formatted prices can also be cached per tag, separately from the
 * product lists.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.OneTimePayment
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription

class PremiumViewModel : ViewModel() {

    /**
     * These are lists, not maps, so adding the same tag twice keeps both entries, but lookups only
     * ever see the first one.
     */
    private val oneTimePayments = arrayListOf<Pair<String, OneTimePayment>>()
    private val basePlans = arrayListOf<Pair<String, Subscription.BasePlan>>()

    private val prices = mutableMapOf<String, String>()

    companion object {
        private const val DISCOUNT_PERCENT = 85
        private const val LIMIT_OFFER_DISCOUNT_PERCENTS = 50
        const val ONBOARD_TAG = "ONBOARD_TAG"
        const val MAIN_TAG = "MAIN_TAG"
        const val SALE_TAG = "SALE_TAG"
    }

    val onOfferReady = MutableLiveData(false)

    var productId: String = ""
        private set
    var offerToken: String = ""
        private set

    fun setCurrentOffer(tag: String) {
        productId = findProductIdByTag(tag)
        offerToken = findOfferTokenByTag(tag)
    }

    fun addOneTimePaymentWithTag(tag: String, oneTimePayment: OneTimePayment) {
        oneTimePayments.add(Pair(tag, oneTimePayment))
    }

    fun addBasePlanWithTag(tag: String, offer: Subscription.BasePlan) {
        basePlans.add(Pair(tag, offer))
    }

    private fun findProductIdByTag(tag: String): String {
        // Example: a tag found only in basePlans yields that plan's subscriptionId, and a tag
        // found in neither list yields an empty string.
        return oneTimePayments.firstOrNull { it.first == tag }?.second?.id ?: basePlans.firstOrNull { it.first == tag }?.second?.subscriptionId.orEmpty()
    }

    // One-time payments carry no offer token
    private fun findOfferTokenByTag(tag: String): String {
        val oneTimePayment = oneTimePayments.firstOrNull { it.first == tag }
        if (oneTimePayment != null) return ""

        val offer = basePlans.firstOrNull { it.first == tag }?.second?.availableOffer
        return offer?.token.orEmpty()
    }

    fun setOfferReady(value: Boolean) {
        onOfferReady.value = value
    }

    /**
     * The tag's base plan price, else its one-time price, else the "..." placeholder.
     */
    fun getPriceByTag(tag: String, context: Context): String =
        basePlans.firstOrNull { it.first == tag }?.second?.baseOffer
            ?.getFormattedPrice(context, Subscription.PriceFormat.PRICE_CURRENCY, false)
            ?: oneTimePayments.firstOrNull { it.first == tag }?.second
                ?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."

    fun saveFormattedPrice(tag: String, price: String){
        prices[tag] = price
    }

    fun getFormattedPrice(tag: String) = prices[tag]

    /**
     * Example: a yearly price of 52.0 gives "1.00". String.format uses the default locale, so the
     * decimal separator may be a comma.
     */
    fun getWeeklyPriceFromYearly(yearlyPrice: Double): String {
        val weeklyPrice = yearlyPrice / 52
        return String.format("%.2f", weeklyPrice)
    }

    fun getLimitedOfferDiscount() = "$LIMIT_OFFER_DISCOUNT_PERCENTS%"
    fun getDiscountPercents() = "$DISCOUNT_PERCENT%"
}
