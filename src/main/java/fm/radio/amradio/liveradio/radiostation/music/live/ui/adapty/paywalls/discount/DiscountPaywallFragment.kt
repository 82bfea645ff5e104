/*
 * Shows a discounted yearly subscription paywall. When the view is created, it is styled from
 * DiscountPaywallStyle.Default. When products arrive, one fixed subscription plan is looked up on
 * the IO dispatcher, registered with PremiumViewModel as the current offer, and its price is
 * written to the labels on the main thread. The buy button passes the view model's productId and
 * offerToken to purchase, so it relies on onProductsReady having run setCurrentOffer first.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.discount

import android.text.Html
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Product
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentDiscountPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.setDrawablesColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscountPaywallFragment :
    AdaptyPaywallBinding<FragmentDiscountPaywallBinding>(FragmentDiscountPaywallBinding::inflate) {

    private val viewModel: PremiumViewModel by viewModel()

    private var priceText: Int = R.string.sale_prem_desc

    override fun onViewCreated() {
        setupStyle()
        setupListeners()
    }

    override fun onProductsReady(product: Product) {
        lifecycleScope.launch(Dispatchers.IO) {

            // With no subscriptions, both price labels get "..." placeholders and the coroutine
            // stops before anything is registered with the view model.
            if (product.subscriptions.isEmpty()) {
                withContext(Dispatchers.Main) {
                    val originalText = requireContext().getString(R.string.discount_price)
                    // Uses the same discount_price format as setPrice, lowercasing its first
                    // character and parsing it as compact HTML, but with placeholders in both
                    // price slots.
                    binding.tvDiscountPrice.text = Html.fromHtml(
                        String.format(
                            originalText.replaceFirstChar { it.lowercaseChar() }, "...", "..."
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                    binding.dialogDescription.text = String.format(
                        requireContext().getString(R.string._3_day_free_trial),
                        "...",
                    )
                }
                return@launch
            }

            // Either lookup yields null when its id is absent, and the nulls carry through the
            // safe calls below.
            val subscription: Subscription? =
                product.subscriptions.find { it.id == "discount_year_180923" }
            val plan: Subscription.BasePlan? =
                subscription?.basePlans?.find { it.id == "discountyear180923" }
            val formattedPrice: String =
                plan?.baseOffer?.getFormattedPrice(
                    requireContext(),
                    Subscription.PriceFormat.PRICE_CURRENCY,
                    false
                )
                    ?: "..."

            val priceCurrencyCode = plan?.baseOffer?.currency
            // The price is fed to setPrice as a plain number, defaulting to 0.0 when the offer has
            // none.
            val priceAmountMicros = plan?.baseOffer?.price ?: 0.0

            viewModel.apply {
                // A null plan returns from the coroutine here, so the "..." and 0.0 fallbacks
                // above never reach the labels and no offer becomes current.
                addBasePlanWithTag("discountyear180923", plan ?: return@launch)
                setCurrentOffer("discountyear180923")
            }
            // The coroutine runs on IO, so view writes are switched to the main thread.
            withContext(Dispatchers.Main) {
                setPrice(formattedPrice, priceAmountMicros, priceCurrencyCode.orEmpty())
            }
        }
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.dialogSaleBuy.setOnClickListener {
            // Both values come from the view model's current offer.
            val productId = viewModel.productId
            val offerToken = viewModel.offerToken
            purchase(productId, offerToken)
        }

    }

    /**
     * Applies the Default style's colors, images and strings to the bound views.
     */
    private fun setupStyle() = with(DiscountPaywallStyle.Default) {
        binding.contentRootView.setBackgroundResource(background)
        binding.btnClose.setColorFilter(ContextCompat.getColor(requireContext(), closeButtonColor))

        binding.subscriptionTextView.setTextColor(
            ContextCompat.getColor(requireContext(), titleTextColor)
        )
        binding.imageView3.setImageResource(image)

        binding.textView4.setDrawablesColor(checkMarkColor)
        binding.textView5.setDrawablesColor(checkMarkColor)
        binding.textView7.setDrawablesColor(checkMarkColor)

        binding.textView4.setTextColor(ContextCompat.getColor(requireContext(), checkMarkDescriptionColor))
        binding.textView5.setTextColor(ContextCompat.getColor(requireContext(), checkMarkDescriptionColor))
        binding.textView7.setTextColor(ContextCompat.getColor(requireContext(), checkMarkDescriptionColor))

        priceText = priceDescriptionText

        binding.dialogDescription.setTextColor(
            ContextCompat.getColor(requireContext(), priceDescriptionColor)
        )
        binding.dialogSaleBuy.setBackgroundResource(buttonBuyBackground)
        binding.dialogSaleBuy.setTextColor(ContextCompat.getColor(requireContext(), buttonBuyTextColor))
        binding.textView6.text = requireContext().resources.getString(endDescription)
    }


    /**
     * The struck-through old price is twice the real amount, formatted to two decimals in the
     * default locale with the currency text appended, e.g. 29.99 and "USD" give "59.98USD".
     */
    fun setPrice(price: String, priceInDoubleFormat: Double, currencySymbol: String = "") {
        val priceOld = "%.2f".format(priceInDoubleFormat * 2).plus(currencySymbol)
        binding.dialogDescription.text = String.format(
            requireContext().getString(R.string._3_day_free_trial),
            price,
        )
        // The discount_price format takes the old price first and the current price second.
        binding.tvDiscountPrice.text = Html.fromHtml(
            String.format(
                requireContext().getString(R.string.discount_price)
                    .replaceFirstChar { it.lowercaseChar() }, priceOld, price
            ), Html.FROM_HTML_MODE_COMPACT
        )
    }

}
