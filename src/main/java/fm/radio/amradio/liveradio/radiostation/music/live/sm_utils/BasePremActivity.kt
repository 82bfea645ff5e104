/*
 * Connects a billing helper to the activity lifecycle and passes the subscription base plans it
 * loads into a premium view model for paywall screens. onCreate builds the helper first and only
 * then subscribes to its product flow, because the subscription step reads the helper field. On
 * each product update, three base plans are looked up by fixed subscription and plan ids and added
 * under tags. The offer is then marked ready and the overridable initBillingView hook is called. A
 * completed purchase stores a non-free Prem row and restarts the app, and onDestroy closes the
 * client connection.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import android.os.Bundle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingEvent
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingListener
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import fm.radio.amradio.liveradio.radiostation.music.live.BillingProducts
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

open class BasePremActivity : BaseActivity(), BillingListener {

    private val appDatabase by inject<AppDatabase>()
    val premiumViewModel by inject<PremiumViewModel>()
    var billingHelper: BillingHelper? = null

    /**
     * Registers this activity as the listener, so billing results arrive in onBillingEvent.
     */
    private fun initBilling() {
        billingHelper = BillingHelper(
            this,
            emptyList(),
            BillingProducts.SUBSCRIPTIONS,
            listener = this,
        )
    }

    private fun initBillingProduct() {
        // Null emissions are dropped. The LiveData observer is bound to this activity, so updates
        // arrive only while it is at least started and stop once it is destroyed. If billingHelper
        // is null, nothing is observed.
        billingHelper?.productsStateFlow?.filterNotNull()?.asLiveData()?.observe(this) { product ->
            premiumViewModel.viewModelScope.launch {
                val yearProductFull = product.subscriptions
                    .find { sub -> sub.id == "onboarding_year_180923" }
                    ?.basePlans?.find { basePlan -> basePlan.id == "onboardingyear180923" }

                val mainProduct = product.subscriptions
                    .find { sub -> sub.id == "main_year_180923" }
                    ?.basePlans?.find { basePlan -> basePlan.id == "mainyear180923" }

                val discountProduct = product.subscriptions
                    .find { sub -> sub.id == "discount_year_180923" }
                    ?.basePlans?.find { basePlan -> basePlan.id == "discountyear180923" }

                // A missing plan ends the coroutine at that line, so additions can be partial. For
                // example, if the main plan is found but the onboarding one is not, only MAIN_TAG
                // is added. Whenever any plan is missing, setOfferReady and initBillingView are
                // both skipped.
                premiumViewModel.addBasePlanWithTag(
                    PremiumViewModel.MAIN_TAG,
                    mainProduct ?: return@launch
                )
                premiumViewModel.addBasePlanWithTag(
                    PremiumViewModel.ONBOARD_TAG,
                    yearProductFull ?: return@launch
                )
                premiumViewModel.addBasePlanWithTag(
                    PremiumViewModel.SALE_TAG,
                    discountProduct ?: return@launch
                )

                premiumViewModel.setOfferReady(true)

                initBillingView()
            }
        }
    }

    /**
     * It is empty by default and runs only after all three plans were added and the offer was
     * marked ready, so an override can rely on the tagged plans.
     */
    open fun initBillingView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBilling()
        initBillingProduct()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing client before clearing the field. The ?. calls make both steps no-ops
        // if the helper was never created.
        billingHelper?.endClientConnection()
        billingHelper = null
    }

    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                premiumViewModel.viewModelScope.launch {
                    // The premium flag is stored before the restart, so the restarted app reads
                    // free = false. Every other event, including failures, is ignored here.
                    appDatabase.premDao().updatePrem(Prem(free = false))
                    IntentHelper.restartApp(this@BasePremActivity)
                }
            }

            else -> {}
        }
    }

}
