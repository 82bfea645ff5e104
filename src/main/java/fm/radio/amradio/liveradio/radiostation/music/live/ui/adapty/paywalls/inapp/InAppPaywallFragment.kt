/*
 * Shows a paywall with three purchase options (a one-time "forever" payment, a weekly plan with a
 * trial and a yearly plan), highlights the chosen one and buys it. When the base class supplies a
 * Product, onProductsReady finds the offers by fixed IDs off the main thread and registers them in
 * PremiumViewModel under the tags FOREVER, WEEK and YEAR. It then writes the prices into the views
 * once the fragment is resumed. selectPaymentOption passes the enum name to setCurrentOffer, so
 * the tags must match the PaymentOption names. The buy button reads productId and offerToken from
 * the view model, so it buys whichever offer was selected last.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.inapp

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Product
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import com.tordazo.supremo.supremo.base.Supremo
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityInAppPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.underline
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.updateHeightWithOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class InAppPaywallFragment :
    AdaptyPaywallBinding<ActivityInAppPaywallBinding>(ActivityInAppPaywallBinding::inflate) {

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated() {
        // WEEK is the default selection, set here and again after prices load; at this point no
        // plan has been registered under that tag.
        selectPaymentOption(PaymentOption.WEEK)
        setupUnderlinedTexts()
        setUpListeners()
        binding.scrollView.updateHeightWithOffset(binding.scrollContent, 20)
    }

    @SuppressLint("StringFormatInvalid")
    override fun onProductsReady(product: Product) {
        lifecycleScope.launch(Dispatchers.IO) {
            val inAppOption = product.oneTimePayments.find { it.id == "main_forever_200125" }
            // The weekly and yearly plans are two base plans of the same subscription ID and
            // differ only by base plan ID; a missing subscription, plan or offer leaves the "..."
            // placeholder.
            val weekFormattedPrice = product.subscriptions
                .find { it.id == "main_week_trial_200125" }
                ?.basePlans?.find { it.id == "main-week-trial-200125" }
                ?.baseOffer?.getFormattedPrice(
                    requireContext(),
                    Subscription.PriceFormat.PRICE_CURRENCY,
                    false
                )
                ?: "..."

            val yearFormattedPrice = product.subscriptions
                .find { it.id == "main_week_trial_200125" }
                ?.basePlans?.find { it.id == "main-year-notrial-200125" }
                ?.baseOffer?.getFormattedPrice(
                    requireContext(),
                    Subscription.PriceFormat.PRICE_CURRENCY,
                    false
                )
                ?: "..."

            val inAppFormattedPrice =
                inAppOption?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."

            // Prices are only shown once every offer has been found
            viewModel.addOneTimePaymentWithTag("FOREVER", inAppOption ?: return@launch)

            // The lookup repeats the price search so that a missing plan can end the coroutine
            // through the elvis return. Registration stops at the first missing offer, so offers
            // found before it stay registered.
            val loadWeekOption = product.subscriptions
                .find { it.id == "main_week_trial_200125" }
                ?.basePlans?.find { it.id == "main-week-trial-200125" }

            viewModel.addBasePlanWithTag("WEEK", loadWeekOption ?: return@launch)

            val loadYearOption = product.subscriptions
                .find { it.id == "main_week_trial_200125" }
                ?.basePlans?.find { it.id == "main-year-notrial-200125" }

            viewModel.addBasePlanWithTag("YEAR", loadYearOption ?: return@launch)


            // This makes FOREVER the current offer only until the resumed block runs, because
            // selectPaymentOption(WEEK) there switches it back to WEEK.
            viewModel.setCurrentOffer("FOREVER")

            // The block is suspended until the lifecycle reaches RESUMED and then runs on the main
            // thread, so the views are not touched from the IO dispatcher.
            lifecycle.withResumed {
                selectPaymentOption(PaymentOption.WEEK)
                binding.tvPriceOneTime.text = inAppFormattedPrice
                // The lowercase call applies to the whole formatted string, price included, and
                // Locale.ROOT keeps the result the same on every device language.
                binding.tvWeekPrice.text = getString(R.string._week_price).format(weekFormattedPrice).lowercase(
                    Locale.ROOT)
                // The trial text uses the weekly price, so its filled value changes with the
                // weekly plan's price and not the yearly one.
                binding.tvTrialDescription.text =
                    getString(R.string.try_3_day_free_trial_then_per_week_cancel_anytime).format(weekFormattedPrice)
                binding.tvYearPrice.text = getString(R.string._year_price).format(yearFormattedPrice).lowercase(
                    Locale.ROOT)

            }
        }
    }

    private fun setUpListeners() {
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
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
            // The two values are read at tap time, so they follow the last setCurrentOffer call,
            // whether it came from a user tap or from loading.
            purchase(productId = viewModel.productId, offerToken = viewModel.offerToken)
        }

        binding.btnRestore.setOnClickListener {
            restore()
        }

        // Without a movement method, link spans in this text would show but would not respond to
        // taps.
        binding.tvSubscribeDescription.movementMethod = LinkMovementMethod()
    }

    private fun setupUnderlinedTexts() {
        binding.btnRestore.underline()
    }

    /**
     * The enum names are also the tags passed to setCurrentOffer, so renaming a constant breaks
     * the match with the tags registered in onProductsReady.
     */
    internal enum class PaymentOption {
        FOREVER, WEEK, YEAR
    }

    /**
     * All three options are reset first, so exactly one stays marked. Only WEEK shows the trial
     * description and the free-trial button label; FOREVER and YEAR share the same texts.
     */
    internal fun selectPaymentOption(paymentOption: PaymentOption) {
        binding.foreverRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
        binding.weekRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)
        binding.yearRadioButton.setImageResource(R.drawable.ic_radio_button_unchecked)

        binding.btnForever.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
        binding.btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_unselected)
        binding.btnYear.setBackgroundResource(R.drawable.payment_option_button_background_unselected)

        viewModel.setCurrentOffer(paymentOption.name)

        when (paymentOption) {
            PaymentOption.FOREVER -> {
                binding.foreverRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                binding.btnForever.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                binding.tvPaymentDescription.text = getString(R.string.cancel_anytime)
                binding.btnBuy.text = getString(R.string.continue_message)
                binding.tvTrialDescription.isVisible = false
            }

            PaymentOption.WEEK -> {
                binding.weekRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                binding.btnWeek.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                binding.tvPaymentDescription.text = getString(R.string.no_payment_now)
                binding.btnBuy.text = getString(R.string.start_free_trial)
                binding.tvTrialDescription.isVisible = true
            }

            PaymentOption.YEAR -> {
                binding.yearRadioButton.setImageResource(R.drawable.ic_radio_button_checked)
                binding.btnYear.setBackgroundResource(R.drawable.payment_option_button_background_selected)
                binding.tvPaymentDescription.text = getString(R.string.cancel_anytime)
                binding.btnBuy.text = getString(R.string.continue_message)
                binding.tvTrialDescription.isVisible = false
            }
        }
    }

    /**
     * The Koin delegate creates the view model lazily on first access, which here is the first
     * selectPaymentOption call in onViewCreated.
     */
    internal val viewModel by viewModel<PremiumViewModel>()
}
