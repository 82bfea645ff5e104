/*
 * Keeps billing products under string tags and resolves the product id, offer token and display
 * price for the tag a paywall selects. Base plans and one-time payments are appended to two lists.
 * Every lookup takes the first entry with a matching tag, so a later add with an existing tag is
 * never read. setCurrentOffer copies the resolved id and token into read-only properties, and
 * onOfferReady exposes a readiness flag as LiveData.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.OneTimePayment
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription

class PremiumViewModel : ViewModel() {

    companion object {
        const val ONBOARD_TAG = "ONBOARD_TAG"
        const val MAIN_TAG = "MAIN_TAG"
        const val SALE_TAG = "SALE_TAG"
    }

    var productId: String = ""
        private set
    var offerToken: String = ""
        private set

    private val _onOfferReady = MutableLiveData(false)
    val onOfferReady: LiveData<Boolean> = _onOfferReady

    private val oneTimePayments = ArrayList<Pair<String, OneTimePayment>>()
    private val basePlans = ArrayList<Pair<String, Subscription.BasePlan>>()

    /**
     * A one-time payment under the tag yields an empty token. Otherwise the token of the base
     * plan's available offer is returned, or an empty string when there is no plan or offer.
     */
    private fun findOfferTokenByTag(tag: String): String {
        val oneTimePayment = oneTimePayments.find { it.first == tag }?.second
        if (oneTimePayment != null) {
            return ""
        }
        return basePlans.find { it.first == tag }?.second?.availableOffer?.token ?: ""
    }

    /**
     * One-time payments are checked before base plans, the reverse of the order in getPriceByTag.
     * With no match in either list, the id is empty.
     */
    private fun findProductIdByTag(tag: String): String {
        val oneTimePaymentId = oneTimePayments.find { it.first == tag }?.second?.id
        if (oneTimePaymentId != null) {
            return oneTimePaymentId
        }
        return basePlans.find { it.first == tag }?.second?.subscriptionId ?: ""
    }

    private fun getBasePlaneByTag(tag: String): Subscription.BasePlan? =
        basePlans.find { it.first == tag }?.second

    private fun getOneTimePaymentByTag(tag: String): OneTimePayment? =
        oneTimePayments.find { it.first == tag }?.second

    fun addBasePlanWithTag(tag: String, offer: Subscription.BasePlan) {
        basePlans.add(Pair(tag, offer))
    }

    fun addOneTimePaymentWithTag(tag: String, oneTimePayment: OneTimePayment) {
        oneTimePayments.add(Pair(tag, oneTimePayment))
    }

    /**
     * Falls back from the base plan's formatted base offer to the one-time payment's price, and
     * finally to "..." when neither exists for the tag.
     */
    fun getPriceByTag(tag: String, context: Context): String {
        return getBasePlaneByTag(tag)?.baseOffer?.getFormattedPrice(
            context, Subscription.PriceFormat.PRICE_CURRENCY, false
        ) ?: getOneTimePaymentByTag(tag)?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."
    }

    /**
     * Both values come from the same tag, so a tag holding only a one-time payment gives that
     * payment's id with an empty token.
     */
    fun setCurrentOffer(tag: String) {
        productId = findProductIdByTag(tag)
        offerToken = findOfferTokenByTag(tag)
    }

    /**
     * Sets the LiveData value directly, which has to be done on the main thread.
     */
    fun setOfferReady(value: Boolean) {
        _onOfferReady.value = value
    }
}
