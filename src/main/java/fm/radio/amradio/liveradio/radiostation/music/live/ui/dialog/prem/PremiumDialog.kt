/*
 * Shows a premium subscription dialog that reads product state from the billing helper, fills in
 * the monthly and yearly price labels, and starts purchase or restore flows from its buttons.
 * onCreate runs initBillingView, which observes the product flow as LiveData tied to the host's
 * lifecycle. Each emission resolves both subscription plans and stores their offer tokens in
 * fields that the purchase buttons read later. Closing goes through dismiss, which closes at once
 * after splash and otherwise waits for an interstitial before closing and invoking dialogClose.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import android.app.Activity
import android.widget.Toast
import android.text.method.ScrollingMovementMethod
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPremiumBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PremiumDialog(
    val activity: Activity,
    private val currentAction: ActionShowPrem,
    private var dialogClose: (() -> Unit)? = null
) : BasePremDialog<DialogPremiumBinding>(DialogPremiumBinding::inflate, activity) {
    /**
     * Both tokens stay empty until the product state first emits, so a purchase tap before then
     * passes an empty token to launchPurchaseFlow.
     */
    private var subscriptionOfferTokenMonth = ""
    private var subscriptionOfferTokenYear = ""
    override fun initBillingView() {
        // If the host is not a LifecycleOwner, no observer is attached and the labels keep their
        // layout text, but the buttons below are still wired.
        val owner = hostActivity as? LifecycleOwner
        owner?.let {
            billingHelper?.productsStateFlow?.filterNotNull()?.asLiveData()?.observe(it) { state ->
                premiumViewModel.viewModelScope.launch {
                    // A missing subscription or base plan yields null here, so the price falls
                    // back to "..." and the offer token to an empty string.
                    val yearSub = state.subscriptions.find { sub -> sub.id == "main_year_trial_081223" }
                        ?.basePlans?.find { base -> base.id == "mainyeartrial081223" }
                    val yearFullPrice = yearSub?.baseOffer?.getFormattedPrice(
                        hostActivity, Subscription.PriceFormat.PRICE_CURRENCY, false
                    ) ?: "..."

                    val monthSub = state.subscriptions.find { sub -> sub.id == "main_month_notrial_081223" }
                        ?.basePlans?.find { base -> base.id == "mainmonthnotrial081223" }
                    val monthFullPrice = monthSub?.baseOffer?.getFormattedPrice(
                        hostActivity, Subscription.PriceFormat.PRICE_CURRENCY, false
                    ) ?: "..."
                    subscriptionOfferTokenMonth = monthSub?.availableOffer?.token ?: ""
                    subscriptionOfferTokenYear = yearSub?.availableOffer?.token ?: ""
                    // Price labels are only updated once the host is resumed
                    (hostActivity as LifecycleOwner).lifecycle.withResumed {
                        binding.btnMonthly.text =
                            hostActivity.getString(R.string.monthly_subscription_for_s)
                                .format(monthFullPrice)
                        binding.tv3DayTrial.text =
                            hostActivity.getString(R.string._3_day_trial_auto_renews_s_year_cancel_anytime_at_least_24_hours_before_renewal)
                                .format(yearFullPrice)
                    }
                }
            }
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnRestore.setOnClickListener {
            // On Success the callback shows the restored toast and restarts the app, while any
            // other state only shows the no-purchase toast.
            billingHelper?.restorePurchases {
                Toast.makeText(hostActivity, if (it == RestoreState.Success) R.string.premium_status_restored else R.string.no_purchase_yet, Toast.LENGTH_LONG).show()
                if (it == RestoreState.Success) {
                    IntentHelper.restartApp(activity)
                }
            }
        }
        binding.btnTryIt.setOnClickListener {
            billingHelper?.launchPurchaseFlow(activity, "main_year_trial_081223", subscriptionOfferTokenYear)
        }
        binding.btnMonthly.setOnClickListener {
            billingHelper?.launchPurchaseFlow(activity, "main_month_notrial_081223", subscriptionOfferTokenMonth)
        }
        // The sale check runs only while the activity is not finishing, and the back-tap event is
        // sent from its callback.
        setOnDismissListener {
            if (!activity.isFinishing) {
                DialogSale.checkNeedShow(activity) {
                    EventUtil.sendEvent(activity, "Premium_back_tap")
                }
            }
        }
        // With a scrolling movement method, long description text scrolls inside its own view.
        binding.tvDescription.movementMethod = ScrollingMovementMethod()
    }

    override fun onCreate() {
        initBillingView()
    }

    /**
     * The close button also routes here, so outside the after-splash case closing may first show
     * an ad.
     */
    override fun dismiss() {
        when (currentAction) {
            ActionShowPrem.AFTER_SPLASH -> {
                super.dismiss()
                dialogClose?.invoke()
            }
            else -> {
                // super.dismiss and dialogClose run only when showInter invokes this callback.
                AdsSupport.showInter(activity as ComponentActivity) {
                    super.dismiss()
                    dialogClose?.invoke()
                }
            }
        }
    }
}
