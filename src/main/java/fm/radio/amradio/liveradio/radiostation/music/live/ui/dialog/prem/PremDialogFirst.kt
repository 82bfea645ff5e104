/*
 * Shows the first premium paywall dialog, loads and shows the price of the main offer, and reports
 * paywall open, buy and close events for each source flag set in PayWallConstants. The companion
 * decides whether a paywall appears at all, based on the activity state, premium status, a
 * shortcut extra and a once-per-start flag for AFTER_SPLASH. Closing goes through the overridden
 * dismiss, which may show an interstitial ad before the real dismissal and the dialogClose
 * callback. The real dismissal then fires the dismiss listener, which cancels the price job and
 * hands over to DialogSale.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import android.app.Activity
import android.view.View
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPremFirstBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.christmas.ChristmasDialogShowingHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The activity must be a ComponentActivity, because dismiss casts it to both ComponentActivity and
 * LifecycleOwner. dialogClose runs only after the underlying dismissal.
 */
class PremDialogFirst(
    val activity: Activity,
    private val currentAction: ActionShowPrem,
    private var dialogClose: (() -> Unit)? = null
) :
    BasePremDialog<DialogPremFirstBinding>(
        DialogPremFirstBinding::inflate,
        activity
    ) {

    /**
     * The Christmas helper is asked to show first in every case. For every action except
     * AFTER_SPLASH, super.dismiss and dialogClose wait for the interstitial callback, so after a
     * splash the dialog closes at once with no ad.
     */
    override fun dismiss() {
        ChristmasDialogShowingHelper(activity).show(activity, activity as LifecycleOwner)
        if (currentAction != ActionShowPrem.AFTER_SPLASH) {
            AdsSupport.showInter(
                activity as ComponentActivity,
                {
                    super.dismiss()
                    dialogClose?.invoke()
                }
            )
        } else {
            super.dismiss()
            dialogClose?.invoke()
        }
    }

    override fun initBillingView() {
        // The offer is selected before the price lookup and before any buy tap, which reads
        // productId and offerToken from premiumViewModel.
        premiumViewModel.setCurrentOffer("MAIN_TAG")

        // This is a standalone scope, not one tied to a lifecycle, so the job is kept and
        // cancelled by the close button and the dismiss listener. Without that, the price could be
        // written to the binding after the dialog is gone.
        val job = CoroutineScope(Dispatchers.Main + Job()).launch {
            val regularPrice = premiumViewModel.getPriceByTag("MAIN_TAG", context)
            binding.priceText.visibility = View.VISIBLE
            // The price returned for MAIN_TAG is substituted into the for_prem format string, and
            // the text becomes visible only once that price has arrived.
            binding.priceText.text = String.format(context.getString(R.string.for_prem), regularPrice)
        }


        // Each source flag is checked on its own, so if two flags are set at once, two open events
        // are sent.
        if (PayWallConstants.PAYWALL_BURGER_OPEN) {
            PayWallEvents.sendEvent("Paywall_burger_open")
        }

        if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
            PayWallEvents.sendEvent("Paywall_switcher_main_open")
        }

        if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
            PayWallEvents.sendEvent("Paywall_switcher_radio_open")
        }

        if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
            PayWallEvents.sendEvent("Paywall_using_apps3_open")
        }

        // Every set flag is cleared here, so the next paywall does not report this source.
        // dismiss() then runs the ad logic above.
        binding.closePrem.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_close")
            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallConstants.PAYWALL_BURGER_OPEN = false
                PayWallEvents.sendEvent("Paywall_burger_close")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN = false
                PayWallEvents.sendEvent("Paywall_switcher_main_close")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN = false
                PayWallEvents.sendEvent("Paywall_switcher_radio_close")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallConstants.PAYWALL_USING_APPS3_OPEN = false
                PayWallEvents.sendEvent("Paywall_using_apps3_close")
            }
            job.cancel()
            dismiss()
        }

        // Buy taps send events but leave the flags set, so a later close of the same dialog still
        // reports the matching close event.
        binding.createPurchase.setOnClickListener {

            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallEvents.sendEvent("Paywall_burger_buy_button")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_main_buy_button")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_radio_buy_button")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallEvents.sendEvent("Paywall_using_apps3_buy_button")
            }

            // If billingHelper is null, the tap only sends the events.
            billingHelper?.launchPurchaseFlow(
                activity,
                premiumViewModel.productId,
                premiumViewModel.offerToken
            )
        }

        binding.restorePurchases.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_restore")
            // Success shows the restored message and restarts the app. Any other state shows the
            // no-purchase message and leaves the dialog open.
            billingHelper?.restorePurchases {
                Toast.makeText(
                    context,
                    if (it == RestoreState.Success) R.string.premium_status_restored else R.string.no_purchase_yet,
                    Toast.LENGTH_LONG
                ).show()
                if (it == RestoreState.Success) {
                    IntentHelper.restartApp(activity)
                }
            }
        }

        // Runs after super.dismiss, whatever closed the dialog. The DialogSale check is skipped
        // while the activity is finishing.
        setOnDismissListener {
            job.cancel()
            if (!activity.isFinishing) {
                DialogSale.checkNeedShow(activity) {
                    EventUtil.sendEvent(activity, "Premium_back_tap")
                    job.cancel()
                }
            }
        }
    }

    companion object {
        /**
         * A finishing activity or a premium user never gets the paywall. Only AFTER_SPLASH
         * consults the stored preference; every other action returns true.
         */
        private fun checkNeedShowing(activity: Activity, actionShowing: ActionShowPrem): Boolean {
            PreferenceUtils.init(activity)
            if (activity.isFinishing || App.isPremium()) return false

            return when (actionShowing) {
                ActionShowPrem.AFTER_SPLASH -> PreferenceUtils.checkNeedShowPrem()
                else -> true
            }
        }

        fun showDialogFirstPrem(activity: Activity) {
            if (checkNeedShowing(activity, ActionShowPrem.HANDLE_CALL)) {
                // This overload builds a PremiumDialog with HANDLE_CALL rather than this class,
                // and passes no dialogClose.
                PremiumDialog(activity, ActionShowPrem.HANDLE_CALL).show()
            }
        }

        fun showDialogFirstPrem(
            activity: Activity,
            actionShowing: ActionShowPrem,
            dialogClose: () -> Unit
        ) {
            // A launch from a shortcut returns here without invoking dialogClose.
            if (activity.intent.getBooleanExtra("FROM_SHORTCUT", false)) return
            if (actionShowing == ActionShowPrem.AFTER_SPLASH) {
                // appStart is read and then cleared, so AFTER_SPLASH can pass this check once per
                // start. The flag is cleared even when the dialog is then not shown, and an early
                // return here still runs dialogClose.
                val needShow = PreferenceUtils.getAppStart()
                PreferenceUtils.setAppStart(false)
                if (!needShow) { dialogClose.invoke(); return }
            }


            if (checkNeedShowing(activity, actionShowing)) {
                // Set before show so the paywall's flag-driven events, as in initBillingView
                // above, report the using_apps3 source. Only the close button clears it again.
                PayWallConstants.PAYWALL_USING_APPS3_OPEN = true
                PremiumDialog(activity, actionShowing, dialogClose).show()
            } else {
                // When no dialog is shown, the caller's continuation still runs immediately.
                dialogClose.invoke()
            }
        }
    }
}
