/*
 * A two-plan paywall where a weekly plan with a trial and a yearly plan both come from one
 * subscription. onViewCreated selects WEEK, wires the listeners and starts a one-minute countdown.
 * Later, onProductsReady finds the base plans and stores them and their formatted prices in
 * PremiumViewModel under the tags "WEEK" and "YEAR". Once the screen is resumed, it re-applies the
 * selection so the texts show real prices. The chosen plan lives both in currentPaymentOption and
 * in the view model's current offer, and the continue button buys whatever offer the view model
 * then holds.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.unified

import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Product
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import com.tordazo.supremo.supremo.base.Supremo
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentUnifiedPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.underline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnifiedPaywallFragment :
    AdaptyPaywallBinding<FragmentUnifiedPaywallBinding>(FragmentUnifiedPaywallBinding::inflate) {

    private val viewModel by viewModel<PremiumViewModel>()

    /**
     * Assigned only inside setUpListeners and cancelled in onDestroyView, so setUpListeners must
     * have run before the view is destroyed.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Read by switchTrial and the analytics helpers, and kept in step with the view model's offer
     * by selectPaymentOption.
     */
    private var currentPaymentOption: PaymentOption = PaymentOption.WEEK

    override fun onViewCreated() {
        EventUtil.sendEvent("onboard_paywall_opened")
        // Runs before any prices are stored, so the price texts show "..." until onProductsReady
        // selects again.
        selectPaymentOption(PaymentOption.WEEK)
        setUpListeners()
    }

    override fun onProductsReady(product: Product) {
        // Both base plans are looked up inside the single week subscription, by exact id, off the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val weekSub = product.subscriptions
                .firstOrNull { it.id == "onboarding_week_trial_200125" }

            val weekBasePlan =
                weekSub?.basePlans?.firstOrNull { it.id == "onboarding-week-trial-200125" }
            val yearBasePlan =
                weekSub?.basePlans?.firstOrNull { it.id == "onboarding-year-notrial-200125" }

            // A missing plan or offer falls back to "..." as the display price.
            val weekPrice =
                weekBasePlan?.baseOffer?.getFormattedPrice(requireContext(), Subscription.PriceFormat.PRICE_CURRENCY, false)
                    ?: "..."
            val yearPrice =
                yearBasePlan?.baseOffer?.getFormattedPrice(requireContext(), Subscription.PriceFormat.PRICE_CURRENCY, false)
                    ?: "..."

            // If either plan is missing the coroutine ends here, leaving the placeholders in
            // place. A found WEEK plan is still stored even when YEAR is then missing.
            viewModel.addBasePlanWithTag("WEEK", weekBasePlan ?: return@launch)
            viewModel.addBasePlanWithTag("YEAR", yearBasePlan ?: return@launch)

            viewModel.saveFormattedPrice("WEEK", weekPrice)
            viewModel.saveFormattedPrice("YEAR", yearPrice)

            // yearBasePlan is non-null from here on, because the elvis above returned when it was
            // null.
            val regularWeekPrice =
                viewModel.getWeeklyPriceFromYearly(yearBasePlan.baseOffer.price)

            // Suspends until the lifecycle is at least resumed, then runs the view updates on the
            // main thread.
            withResumed {
                // Selecting again resets any plan the user picked before the prices arrived, and
                // refreshes the description with the saved prices.
                selectPaymentOption(PaymentOption.WEEK)
                binding.tvWeekPrice.text = String.format(getString(R.string.per_week), weekPrice).lowercase()
                binding.tvSubscribeDescription.text = String.format(getString(R.string.week_subscribe_description), weekPrice)
                binding.tvYearPrice.text = String.format(getString(R.string.per_year_price), yearPrice).lowercase()
                binding.tvOnlyPerWeekPrice.text =
                    String.format(getString(R.string.only_per_week), "$regularWeekPrice ${yearBasePlan.baseOffer.currency}")
            }
        }
    }

    override fun onPurchaseComplete() {
        super.onPurchaseComplete()
        sendSuccessPurchaseEvent()
    }

    /**
     * Clears both rows to unselected first, then marks only the chosen one, so the two rows never
     * both look checked.
     */
    internal fun selectPaymentOption(paymentOption: PaymentOption) {
        currentPaymentOption = paymentOption

        with(binding) {
            weekRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
            yearRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
            btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
            btnYear.setBackgroundResource(R.drawable.payment_option_button_background_unselected)

            // Passes the enum name, so WEEK and YEAR must keep matching the tags used in
            // addBasePlanWithTag and saveFormattedPrice.
            viewModel.setCurrentOffer(paymentOption.name)

            // Returns null until onProductsReady has saved prices, hence the "..." fallback.
            val weekPrice = viewModel.getFormattedPrice("WEEK") ?: "..."
            val yearPrice = viewModel.getFormattedPrice("YEAR") ?: "..."
            when (paymentOption) {
                PaymentOption.WEEK -> {
                    imgSwitch.setImageResource(R.drawable.ic_prem_switch_on)
                    weekRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                    btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                    tvNoPaymentNow.text = getString(R.string.no_payment_now)
                    btnContinue.text = getString(R.string.continue_for_free_uppercase)
                    tvSubscribeDescription.text = String.format(getString(R.string.week_subscribe_description), weekPrice)
                    tvFreeTrialEnabled.isVisible = true
                    notSureContainer.isVisible = false
                }

                PaymentOption.YEAR -> {
                    imgSwitch.setImageResource(R.drawable.ic_prem_switch_off)
                    yearRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                    btnYear.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                    tvNoPaymentNow.text = getString(R.string.cancel_anytime)
                    btnContinue.text = getString(R.string.continue_message)
                    tvSubscribeDescription.text = String.format(getString(R.string.year_subscribe_description), yearPrice)
                    tvFreeTrialEnabled.isVisible = false
                    notSureContainer.isVisible = true
                }
            }
        }
    }

    private fun setUpListeners() {
        with(binding) {
            btnClose.setOnClickListener {
                EventUtil.sendEvent("onboard_paywall_closed")
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            btnWeek.setOnClickListener {
                selectPaymentOption(PaymentOption.WEEK)
            }

            btnYear.setOnClickListener {
                selectPaymentOption(PaymentOption.YEAR)
            }

            imgSwitch.setOnClickListener {
                switchTrial()
            }

            freeTrialContainer.setOnClickListener {
                switchTrial()
            }

            btnContinue.setOnClickListener {
                sendButtonBuyClickEvent()
                // Called with 1 just before the purchase flow starts.
                Supremo.skipNextShowOpenAds(1)
                purchase(viewModel.productId, viewModel.offerToken)
            }

            btnRestore.setOnClickListener {
                EventUtil.sendEvent("onboard_paywall_restore")
                restore()
            }

            btnRestore.underline()

            // Lets links inside the description text respond to taps.
            tvSubscribeDescription.movementMethod = LinkMovementMethod()

            // Counts down 60 000 ms with a tick every 1000 ms. For example, 59 500 ms left gives
            // 59 seconds, shown as "00:59", and 60 000 ms gives "01:00".
            timer = object : CountDownTimer(60 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    val minutes = seconds / 60
                    val remainingSeconds = seconds % 60
                    val timeFormatted = String.format("%02d:%02d", minutes, remainingSeconds)
                    binding.tvTimer.text = timeFormatted
                }

                // Sets "00:00" here because the last tick need not land exactly on zero.
                override fun onFinish() {
                    binding.tvTimer.text = "00:00"
                }
            }
            timer.start()

            // Set once from the view model and not refreshed when prices arrive later.
            tvSave.text = String.format(getString(R.string.save_percent), viewModel.getDiscountPercents())
        }
    }

    /**
     * WEEK stands for trial on, so leaving WEEK logs trial_off and moves to YEAR, and the reverse
     * logs trial_on.
     */
    private fun switchTrial() {
        currentPaymentOption = if (currentPaymentOption == PaymentOption.WEEK) {
            EventUtil.sendEvent("onboard_paywall_trial_off")
            PaymentOption.YEAR
        } else {
            EventUtil.sendEvent("onboard_paywall_trial_on")
            PaymentOption.WEEK
        }
        selectPaymentOption(currentPaymentOption)
    }

    /**
     * Only the yearly plan logs a success event, and WEEK logs nothing here.
     */
    private fun sendSuccessPurchaseEvent() {
        when (currentPaymentOption) {
            PaymentOption.WEEK -> {}
            PaymentOption.YEAR -> EventUtil.sendEvent("onboard_paywall_year_ok")
        }
    }

    /**
     * The generic continue event is always sent, and the yearly plan adds a second, plan-specific
     * one.
     */
    private fun sendButtonBuyClickEvent() {
        EventUtil.sendEvent("onboard_paywall_continue")
        when (currentPaymentOption) {
            PaymentOption.WEEK -> {}
            PaymentOption.YEAR -> EventUtil.sendEvent("onboard_paywall_year_continue")
        }
    }

    enum class PaymentOption {
        WEEK, YEAR
    }

    /**
     * Cancelling before super stops any later tick from writing to the binding of a destroyed
     * view.
     */
    override fun onDestroyView() {
        timer.cancel()
        super.onDestroyView()
    }
}
