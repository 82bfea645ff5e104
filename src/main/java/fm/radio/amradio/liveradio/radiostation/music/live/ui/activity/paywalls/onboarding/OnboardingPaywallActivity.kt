/*
 * Runs the onboarding paywall, which offers three payment options: a one-time "forever" purchase,
 * a weekly plan with a trial and a yearly plan. setupPrices picks product and base plan IDs from
 * an intent extra, then waits for the billing products flow. It registers the matching items in
 * the view model under PaymentOption names and fills in the price texts. selectPaymentOption keeps
 * the highlighted row and the view model's current offer in sync, and the buy button reads
 * productId and offerToken from the view model. Closing, by button or back press, finishes the
 * activity and opens the main screen, sometimes after a sale dialog.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.paywalls.onboarding

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingEvent
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents
import com.tordazo.supremo.supremo.base.Supremo
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityContinueBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.paywalls.BasePremiumActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.DialogSale
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.showToast
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.underline
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.updateHeightWithOffset
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingPaywallActivity :
    BasePremiumActivity<ActivityContinueBinding>(ActivityContinueBinding::inflate) {

    /**
     * The enum names are the tags under which offers are stored in the view model, so every add
     * call and every setCurrentOffer call has to use the same name strings.
     */
    enum class PaymentOption {
        FOREVER,
        WEEK,
        YEAR
    }

    internal val viewModel: PremiumViewModel by viewModel()

    /**
     * These stay empty until setupPrices assigns them, and all product lookups compare against
     * them.
     */
    internal var oneTimePaymentID = ""
    internal var subscriptionID = ""

    /**
     * These are base plan IDs inside subscriptionID, and they tell the weekly and yearly plans of
     * that one subscription apart.
     */
    internal var weekBasePlaneID = ""
    internal var yearBasePlaneID = ""


    /**
     * Only PURCHASE_COMPLETE is handled, and every other billing event is ignored.
     */
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                confirmPurchase()
            }
            else -> {}
        }
    }

    private fun setupUnderlinedTexts() {
        binding.btnRestore.underline()
    }

    /**
     * In Christmas mode the activity closes at once and opens the main screen through
     * startMainAfterOnboardingPaywall. Otherwise the same close steps go into a callback for
     * DialogSale.checkNeedShow, so they run only when that callback is invoked.
     */
    private fun closeOnboarding() {
        val activity = this
        if (RemoteConfig.isChristmasMode) {
            // The flag is cleared before the event is sent, so "Paywall_splash_close" goes out at
            // most once per open, even if close is triggered twice.
            if(PayWallConstants.PAYWALL_SPLASH_OPEN){
                PayWallConstants.PAYWALL_SPLASH_OPEN = false
                PayWallEvents.sendEvent("Paywall_splash_close")
            }
            finish()
            IntentHelper.startMainAfterOnboardingPaywall(this)
        }else{
            DialogSale.checkNeedShow(activity,true) {
                if(PayWallConstants.PAYWALL_SPLASH_OPEN){
                    PayWallConstants.PAYWALL_SPLASH_OPEN = false
                    PayWallEvents.sendEvent("Paywall_splash_close")
                }
                activity.finish()
                IntentHelper.startMainActivity(activity)
            }
        }
    }

    private fun setupPrices() {
        val activity = this

        // The week option is selected before any prices arrive, so the layout shows the week state
        // straight away, while the views still show their layout price text.
        selectPaymentOption(PaymentOption.WEEK)

        // If the "SOURCE" extra is missing it reads as false, so the "main_" IDs are used. Only an
        // explicit true selects the "onboarding" IDs.
        if (intent.getBooleanExtra("SOURCE", false)) {
            oneTimePaymentID = "onboarding_forever_231224"
            subscriptionID = "onboarding_week_trial_200125"

            weekBasePlaneID = "onboarding-week-trial-200125"
            yearBasePlaneID = "onboarding-year-notrial-200125"


        } else {

            oneTimePaymentID = "main_forever_200125"
            subscriptionID = "main_week_trial_200125"

            weekBasePlaneID = "main-week-trial-200125"
            yearBasePlaneID = "main-year-notrial-200125"


        }
        // filterNotNull drops emissions until products are loaded. The LiveData observer is tied
        // to this activity's lifecycle, and each emission starts a new coroutine on the IO
        // dispatcher.
        billingHelper.productsStateFlow
            .filterNotNull()
            .asLiveData()
            .observe(activity) { product ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // A product that is not found leaves its price as the "..." placeholder.
                    val oneTimePayment =
                        product.oneTimePayments.firstOrNull { it.id == oneTimePaymentID }
                    val oneTimePaymentPrice = oneTimePayment?.getFormattedPrice(
                        priceFormat = Subscription.PriceFormat.PRICE_CURRENCY
                    ) ?: "..."

                    val baseWeekPlane = product.subscriptions
                        .firstOrNull { it.id == subscriptionID }
                        ?.basePlans?.firstOrNull { it.id == weekBasePlaneID }

                    val weekPrice = baseWeekPlane?.baseOffer?.getFormattedPrice(
                        activity,
                        Subscription.PriceFormat.PRICE_CURRENCY,
                        false
                    ) ?: "..."


                    val maxBasePlane = product.subscriptions
                        .firstOrNull { it.id == subscriptionID }
                        ?.basePlans?.firstOrNull { it.id == yearBasePlaneID }

                    val yearPrice = maxBasePlane?.baseOffer?.getFormattedPrice(
                        activity,
                        Subscription.PriceFormat.PRICE_CURRENCY,
                        false
                    ) ?: "..."

                    // Registration stops at the first missing item, and return@launch also skips
                    // the UI block below. For example, if the year plan is not found, FOREVER and
                    // WEEK are still registered, but none of the price texts change.
                    viewModel.apply {
                        oneTimePayment?.let { addOneTimePaymentWithTag(PaymentOption.FOREVER.name, it) } ?: return@launch
                        baseWeekPlane?.let{ addBasePlanWithTag(PaymentOption.WEEK.name,it) } ?: return@launch
                        maxBasePlane?.let { addBasePlanWithTag(PaymentOption.YEAR.name,it) } ?: return@launch

                        // This FOREVER selection does not last, because selectPaymentOption(WEEK)
                        // inside withResumed sets the current offer back to WEEK.
                        setCurrentOffer(PaymentOption.FOREVER.name)
                    }

                    // The coroutine runs on IO, so all view changes go inside withResumed, which
                    // suspends until the activity is resumed and runs the block on the main
                    // thread.
                    withResumed {
                        selectPaymentOption(PaymentOption.WEEK)
                        binding.tvPriceOneTime.text = oneTimePaymentPrice
                        // The price goes into the string resource's placeholder, and then the
                        // whole result is lowercased, the price's currency text included.
                        binding.tvWeekPrice.text = getString(R.string._week_price).format(weekPrice).lowercase()
                        binding.tvTrialDescription.text = getString(R.string.try_3_day_free_trial_then_per_week_cancel_anytime).format(weekPrice)
                        binding.tvYearPrice.text = getString(R.string._year_price).format(yearPrice).lowercase()
                    }
                }
            }
    }

    private fun setUpListeners() {
        val activity = this
        binding.btnClose.setOnClickListener {
            closeOnboarding()
        }

        binding.btnForever.setOnClickListener {
            selectPaymentOption(PaymentOption.FOREVER)
        }

        binding.btnWeek.setOnClickListener {
            selectPaymentOption(PaymentOption.WEEK)
        }

        binding.btnYear.setOnClickListener {
            selectPaymentOption(PaymentOption.YEAR)
        }

        binding.btnBuy.setOnClickListener {
            Supremo.skipNextShowOpenAds(1)
            // The product and offer token come from whichever offer the view model holds as
            // current, which the last selectPaymentOption call set.
            billingHelper.launchPurchaseFlow(
                activity = this,
                productId = viewModel.productId,
                offerToken = viewModel.offerToken
            )
        }

        binding.btnRestore.setOnClickListener {
            // An unconnected billing client and a failed restore both give the same "no purchase
            // yet" toast, and only Success confirms the purchase.
            billingHelper.restorePurchases { state ->
                when (state) {
                    RestoreState.BillingNotConnected,
                    RestoreState.Failed -> activity.showToast(R.string.no_purchase_yet)
                    RestoreState.Success -> confirmPurchase()
                }
            }
        }

        // Back presses go to the same close logic as the close button, so they also pass through
        // the sale dialog check.
        onBackPressedDispatcher.addCallback(activity) {
            closeOnboarding()
        }
        // Without a LinkMovementMethod, links in this text would not respond to taps.
        binding.tvSubscribeDescription.movementMethod = LinkMovementMethod()
    }

    /**
     * Prices are set up before the listeners, so the default WEEK selection and the billing
     * observer already exist before any button can be tapped.
     */
    override fun onCreate() {
        EventUtil.sendEvent(applicationContext, "onboardprem_opened")
        if(PayWallConstants.PAYWALL_SPLASH_OPEN){
            PayWallEvents.sendEvent("Paywall_splash_open")
        }
        setupUnderlinedTexts()
        setupPrices()
        setUpListeners()
        binding.scrollView.updateHeightWithOffset(binding.scrollContent,20)
    }

    /**
     * All three options are first reset to unchecked and then only the chosen one is marked, so
     * exactly one stays highlighted. WEEK is the only option that shows the trial description and
     * the "start free trial" button label. FOREVER and YEAR hide the trial description and show
     * "continue".
     */
    internal fun selectPaymentOption(option: PaymentOption) {

        binding.foreverRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
        binding.weekRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
        binding.yearRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)

        binding.btnForever.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
        binding.btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
        binding.btnYear.setBackgroundResource(R.drawable.payment_option_button_background_unselected)

        // If the tag has not been registered yet, as in the first call from setupPrices, this
        // still records the option name before any offers exist.
        viewModel.setCurrentOffer(option.name)
        when (option) {
            PaymentOption.FOREVER -> {
                binding.foreverRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                binding.btnForever.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                binding.tvPaymentDescription.text = getString(R.string.cancel_anytime)
                binding.btnBuy.text = getString(R.string.continue_message)
                binding.tvTrialDescription.visibility = View.GONE

            }

            PaymentOption.WEEK -> {
                binding.weekRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                binding.btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                binding.tvPaymentDescription.text = getString(R.string.no_payment_now)
                binding.btnBuy.text = getString(R.string.start_free_trial)
                binding.tvTrialDescription.visibility = View.VISIBLE
            }

            PaymentOption.YEAR -> {
                binding.yearRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                binding.btnYear.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                binding.tvPaymentDescription.text = getString(R.string.cancel_anytime)
                binding.btnBuy.text = getString(R.string.continue_message)
                binding.tvTrialDescription.visibility = View.GONE
            }
        }
    }
}
