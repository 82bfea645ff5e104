/*
 * Shows a sale offer for premium when the stored preferences say it is due, and otherwise runs the
 * caller's continuation at once. Billing setup picks the sale offer, fills in its price in the
 * background, and starts a purchase on tap.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import androidx.lifecycle.viewModelScope
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogSaleBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.BasePremDialog
import fm.radio.amradio.liveradio.radiostation.music.live.utils.AppPreferences
import kotlinx.coroutines.launch

class DialogSale(val activity: Activity, val action: () -> Unit) : BasePremDialog<DialogSaleBinding>(DialogSaleBinding::inflate, activity) {
    companion object {
        /**
         * The action is run immediately when no sale is due; otherwise it waits for the dialog to
         * be dismissed.
         */
        fun checkNeedShow(activity: Activity, action: () -> Unit) {
            if (AppPreferences(activity).readyToShowSale())
                DialogSale(activity = activity, action).show()
            else
                action()
        }
    }

    override fun initBillingView() {
        super.initView()
        premiumViewModel.setCurrentOffer("SALE_TAG")

        // The price lookup suspends, so the description text is filled in after setup returns.
        premiumViewModel.viewModelScope.launch {
            val price = premiumViewModel.getPriceByTag("SALE_TAG", context)
            binding.dialogDescription.text =
                String.format(context.getString(R.string.sale_prem_desc_with_trial), price)
        }
        binding.dialogSaleBuy.setOnClickListener {
            // With no billing helper, the tap does nothing.
            billingHelper?.launchPurchaseFlow(
                activity,
                productId = premiumViewModel.productId,
                offerToken = premiumViewModel.offerToken
            )
        }

        // Any dismissal, including the close button, hands control back to the caller.
        setOnDismissListener {
            action()
        }
    }

    override fun initView() {
        super.initView()

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
