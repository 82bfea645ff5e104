/*
 * Shows an onboarding paywall with three payment choices (a one-time purchase, a weekly trial plan
 * and a yearly plan) and buys whichever one is selected. When products arrive, onProductsReady
 * looks up each plan by hard-coded id and registers it with the shared PremiumViewModel under the
 * tag FOREVER, WEEK or YEAR. It then fills in the price labels. selectPaymentOption keeps the
 * highlighted button and the view model's current offer in step by passing the enum name as the
 * tag. The buy button reads productId and offerToken from the view model, so it purchases
 * whichever offer was set last.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.onboarding

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Product
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import com.tordazo.supremo.supremo.base.Supremo
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityOnboardingPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.underline
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.updateHeightWithOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingPaywallFragment :
    AdaptyPaywallBinding<ActivityOnboardingPaywallBinding>(ActivityOnboardingPaywallBinding::inflate) {
    private val viewModel: PremiumViewModel by viewModel()

    /**
     * Lookups and price formatting run off the main thread. View updates wait inside withResumed,
     * which runs its block on the main thread once the fragment is at least resumed. A missing
     * product or plan shows "..." as its price, but it also ends the coroutine at that plan's null
     * check. Plans after it are never registered and none of the labels are updated.
     */
    override fun onProductsReady(product: Product) {

        lifecycleScope.launch(Dispatchers.IO) {

            val oneTimeProduct =
                product.oneTimePayments.find { it.id == "onboarding_forever_231224" }
            val oneTimepriceDetails =
                oneTimeProduct?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."

            val weekSubP =
                product.subscriptions.find { it.id == "onboarding_week_trial_200125" }
                    ?.basePlans?.firstOrNull { it.id == "onboarding-week-trial-200125" }
            val weekSubFormattedPrice = weekSubP?.baseOffer?.getFormattedPrice(
                requireContext(),
                Subscription.PriceFormat.PRICE_CURRENCY,
                false
            ) ?: "..."

            // The yearly plan is a second base plan under the same subscription id as the weekly
            // one, so both lookups search the same subscription.
            val yearSubP =
                product.subscriptions.find { it.id == "onboarding_week_trial_200125" }
                    ?.basePlans?.firstOrNull { it.id == "onboarding-year-notrial-200125" }
            val yearSubFormattedPrice = yearSubP?.baseOffer?.getFormattedPrice(
                requireContext(),
                Subscription.PriceFormat.PRICE_CURRENCY,
                false
            ) ?: "..."

            // Registration runs in a fixed order (FOREVER, then WEEK, then YEAR). If the weekly
            // plan is missing, for example, FOREVER is registered but WEEK and YEAR are not.
            if (oneTimeProduct == null) return@launch
            viewModel.addOneTimePaymentWithTag("FOREVER", oneTimeProduct)
            if (weekSubP == null) return@launch
            viewModel.addBasePlanWithTag(
                "WEEK", weekSubP
            )
            if (yearSubP == null) return@launch
            viewModel.addBasePlanWithTag(
                "YEAR", yearSubP
            )
            // selectPaymentOption(WEEK) in the block below calls setCurrentOffer("WEEK"), so the
            // offer that stays current once this finishes is WEEK.
            viewModel.setCurrentOffer("FOREVER")
            lifecycle.withResumed {
                selectPaymentOption(PaymentOption.WEEK)
                binding.tvPriceOneTime.text = oneTimepriceDetails
                // lowercase() is applied to the whole formatted string, so it also changes any
                // letters in the price text.
                binding.tvWeekPrice.text =
                    String.format(getString(R.string._week_price), weekSubFormattedPrice)
                        .lowercase()
                binding.tvTrialDescription.text = String.format(
                    getString(R.string.try_3_day_free_trial_then_per_week_cancel_anytime),
                    weekSubFormattedPrice
                )
                binding.tvYearPrice.text =
                    String.format(getString(R.string._year_price), yearSubFormattedPrice)
                        .lowercase()
            }
        }
    }

    /**
     * WEEK is selected before any prices load, so the selection styling and button text are
     * already shown. The price labels keep their layout values until onProductsReady fills them.
     */
    override fun onViewCreated() {
        selectPaymentOption(PaymentOption.WEEK)
        setupUnderlinedTexts()
        setUpListeners()
        binding.scrollView.updateHeightWithOffset(binding.scrollContent, 20)
    }


    private fun setUpListeners() {
        binding.btnClose.setOnClickListener {
            this@OnboardingPaywallFragment.requireActivity()
                .onBackPressedDispatcher.onBackPressed()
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
        // skipNextShowOpenAds(1) is called before purchase starts. Purchase uses the offer most
        // recently passed to setCurrentOffer.
        binding.btnBuy.setOnClickListener {
            Supremo.skipNextShowOpenAds(1)
            purchase(
                productId = viewModel.productId,
                offerToken = viewModel.offerToken,
            )
        }
        binding.btnRestore.setOnClickListener {
            restore()
        }
        // LinkMovementMethod makes any links in the description text clickable.
        binding.tvSubscribeDescription.movementMethod = LinkMovementMethod()
    }

    private fun setupUnderlinedTexts() {
        with(binding) {
            btnRestore.underline()
        }
    }

    /**
     * All three options are first reset to their unchecked and unselected look, and only then is
     * the chosen one highlighted, so exactly one option appears selected. The trial description is
     * visible only for WEEK.
     */
    private fun selectPaymentOption(paymentOption: PaymentOption) {

        binding.foreverRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
        binding.weekRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
        binding.yearRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)

        binding.btnForever.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
        binding.btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
        binding.btnYear.setBackgroundResource(R.drawable.payment_option_button_background_unselected)

        // The enum name doubles as the view model tag, so it must match the strings used in
        // onProductsReady.
        viewModel.setCurrentOffer(paymentOption.name)
        when (paymentOption) {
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

    /**
     * The constant names are used as view model tags, so renaming one breaks the lookup of its
     * offer.
     */
    private enum class PaymentOption {
        FOREVER, WEEK, YEAR
    }
}
