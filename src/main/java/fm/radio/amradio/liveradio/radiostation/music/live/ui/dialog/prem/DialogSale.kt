/*
 * Shows a discounted yearly subscription offer and prepares the purchase it sells. The dialog
 * styles itself, then watches the billing helper's product state and looks up one subscription and
 * base plan by fixed ids. When that plan is found, it is registered with the premium view model as
 * the current offer, and its price is written into the text views. The buy button then starts a
 * purchase using the view model's product id and offer token. Any dismissal runs the caller's
 * callback, and the companion decides whether the dialog is shown at all.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import android.app.Activity
import android.text.Html

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogSaleBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.AppPreferences
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.setDrawablesColor
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DialogSale(
    val activity: Activity,
    val action: () -> Unit
) : BasePremDialog<DialogSaleBinding>(DialogSaleBinding::inflate, activity) {

    private var priceText = R.string.sale_prem_desc

    /**
     * Observation only starts when contextActivity is a LifecycleOwner, and the LiveData observer
     * follows that lifecycle. Each product emission runs again in the view model's scope, so the
     * price text is refreshed on every update.
     */
    private fun initBillingProduct() {
        (contextActivity as? LifecycleOwner)?.let { lifecycleOwner ->
            billingHelper?.productsStateFlow?.filterNotNull()?.asLiveData()
                ?.observe(lifecycleOwner) { product ->
                premiumViewModel.viewModelScope.launch {

                    // With no subscriptions loaded, both price texts get "..." placeholders, and
                    // no offer is registered.
                    if (product.subscriptions.isEmpty()) {
                        binding.tvDiscountPrice.text = Html.fromHtml(String.format(contextActivity.getString(
                            R.string.discount_price).replaceFirstChar { it.lowercaseChar() }, "...", "..."))
                        binding.dialogDescription.text = String.format(contextActivity.getString(R.string._3_day_free_trial), "...")
                        return@launch
                    }

                    // If either fixed id is not found, basePlan stays null and the block below is
                    // skipped, so the texts keep their current content.
                    val subscription = product.subscriptions.find { subscription ->
                        subscription.id == "discount_year_180923"
                    }

                    val basePlan = subscription?.basePlans?.find { basePlan ->
                        basePlan.id == "discountyear180923"
                    }

                    // The "..." and 0.0 fallbacks are never used by setPrice, because it only runs
                    // when basePlan is non-null.
                    val yearFormattedPrice =
                        basePlan?.baseOffer?.getFormattedPrice(
                            contextActivity,
                            Subscription.PriceFormat.PRICE_CURRENCY,
                            false
                        ) ?: "..."
                    val yearCurrencyCode = basePlan?.baseOffer?.currency
                    val yearPriceInDecimalPrice = basePlan?.baseOffer?.price ?: 0.0

                    // The plan is stored under a tag before being chosen as the current offer. The
                    // buy button later reads its product id and offer token from this same view
                    // model.
                    basePlan?.also {
                        premiumViewModel.addBasePlanWithTag("discountyear180923", basePlan)
                        premiumViewModel.setCurrentOffer("discountyear180923")
                        setPrice(yearFormattedPrice, yearPriceInDecimalPrice, yearCurrencyCode ?: "")
                    }

                }
            }
        }
    }

    private fun initDialogStyle() {
        // Only the Default styler is applied, so every colour and resource below comes from it.
        val styling = SaleDialogStyler.Default

        // background
        binding.contentRootView.setBackgroundResource(styling.background)

        // close button
        binding.btnClose.setColorFilter(
            ContextCompat.getColor(contextActivity, styling.closeButtonColor)
        )

        // title
        binding.subscriptionTextView.setTextColor(
            ContextCompat.getColor(contextActivity, styling.titleTextColor)
        )

        // image
        binding.imageView3.setImageResource(styling.image)

        // checkmarks
        binding.textView4.setDrawablesColor(styling.checkMarkColor)
        binding.textView5.setDrawablesColor(styling.checkMarkColor)
        binding.textView7.setDrawablesColor(styling.checkMarkColor)

        // descriptions
        binding.textView4.setTextColor(
            ContextCompat.getColor(contextActivity, styling.checkMarkDescriptionColor)
        )
        binding.textView5.setTextColor(
            ContextCompat.getColor(contextActivity, styling.checkMarkDescriptionColor)
        )
        binding.textView7.setTextColor(
            ContextCompat.getColor(contextActivity, styling.checkMarkDescriptionColor)
        )

        // price description
        priceText = styling.priceDescriptionText
        binding.dialogDescription.setTextColor(
            ContextCompat.getColor(contextActivity, styling.priceDescriptionColor)
        )

        // buy button
        binding.dialogSaleBuy.setBackgroundResource(styling.buttonBuyBackground)
        binding.dialogSaleBuy.setTextColor(
            ContextCompat.getColor(contextActivity, styling.buttonBuyTextColor)
        )

        // end description
        binding.textView6.text = contextActivity.resources.getString(styling.endDescription)
    }

    /**
     * The displayed "old" price is twice the real one. For example, 9.99 with the code "USD" gives
     * "19.98USD", with no space. String.format uses the default locale, so the separator may be a
     * comma. The discount_price string is parsed as HTML after its first letter is lowercased.
     */
    internal fun setPrice(
        price: String,
        priceInDoubleFormat: Double,
        currencySymbol: String = ""
    ) {
        val priceWith2TimesHigher = String.format("%.2f", priceInDoubleFormat * 2) + currencySymbol

        binding.dialogDescription.text = String.format(
            contextActivity.getString(R.string._3_day_free_trial),
            price
        )

        binding.tvDiscountPrice.text =
                Html.fromHtml(String.format(
                contextActivity.getString(R.string.discount_price).replaceFirstChar { it.lowercaseChar() },
                priceWith2TimesHigher,
                price
            ), Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Styling runs before billing observation starts, and all three listeners are attached before
     * the dialog is shown.
     */
    override fun onCreate() {
        initDialogStyle()
        initBillingProduct()

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.dialogSaleBuy.setOnClickListener {
            billingHelper?.launchPurchaseFlow(activity, premiumViewModel.productId,
                premiumViewModel.offerToken)
        }

        // This runs for every dismissal, whether from the close button, the back key or completion
        // elsewhere.
        setOnDismissListener {
            action.invoke()
        }
    }

    /**
     * In Christmas mode the dialog is never displayed.
     */
    override fun show() {
        if (RemoteConfig.isChristmasMode) return
        super.show()
    }

    companion object {
        /**
         * The caller's action always runs eventually: either right away, when the sale is not due,
         * or when the shown dialog is dismissed. Passing ignoreShowingRule skips the
         * AppPreferences check.
         */
        fun checkNeedShow(
            activity: Activity,
            ignoreShowingRule: Boolean = false,
            action: () -> Unit
        ) {
            if (ignoreShowingRule) {
                DialogSale(activity, action).show()
                return
            }
            val appPreferences = AppPreferences(activity)
            if (appPreferences.readyToShowSale()) {
                DialogSale(activity, action).show()
            } else
                action()
        }
    }

}
