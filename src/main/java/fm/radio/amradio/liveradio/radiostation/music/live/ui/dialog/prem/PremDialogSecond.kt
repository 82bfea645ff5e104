/*
 * Presents a premium subscription paywall as a dialog. The companion functions decide whether to
 * show a PremiumDialog or only run the caller's close callback, based on premium status, whether
 * the activity is finishing and the launch action. Inside the dialog, initBillingView loads the
 * main offer price in a coroutine and sends paywall open events for whichever shared
 * PayWallConstants flags are set. It also wires the close, buy and restore buttons to billing
 * calls. Dismissal shows the seasonal helper, waits for an interstitial ad unless the action is
 * AFTER_SPLASH, and then calls dialogClose.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import android.app.Activity
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants.PAYWALL_BURGER_OPEN
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants.PAYWALL_USING_APPS3_OPEN
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPremSecondBinding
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
 * dialogClose is optional and runs only from dismiss, after the dialog has actually been
 * dismissed.
 */
class PremDialogSecond(
    val activity: Activity,
    private val currentAction: ActionShowPrem,

    private val dialogClose: (() -> Unit)? = null
) : BasePremDialog<DialogPremSecondBinding>(
    DialogPremSecondBinding::inflate,
    activity,
) {

    companion object {

        /**
         * PreferenceUtils is initialised first so the stored check reads ready storage. A
         * finishing activity or a premium user always yields false. AFTER_SPLASH defers to the
         * stored preference check, and every other action may show.
         */
        private fun checkNeedShowing(activity: Activity, actionShowing: ActionShowPrem): Boolean {
            PreferenceUtils.init(activity)
            if (activity.isFinishing || App.isPremium()) return false
            var canShow = false
            when (actionShowing) {
                ActionShowPrem.AFTER_SPLASH -> {
                    canShow = PreferenceUtils.checkNeedShowPrem()
                }

                else -> {
                    canShow = true
                }
            }
            return canShow
        }

        /**
         * Uses the fixed HANDLE_CALL action and passes no callback, so nothing runs after this
         * dialog closes.
         */
        fun showDialogSecondPrem(activity: Activity) {
            if (checkNeedShowing(activity, ActionShowPrem.HANDLE_CALL)) {
                PremiumDialog(activity, ActionShowPrem.HANDLE_CALL).show()
            }
        }

        fun showDialogSecondPrem(
            activity: Activity,
            actionShowing: ActionShowPrem,
            dialogClose: () -> Unit
        ) {

            // Launches carrying the FROM_SHORTCUT extra return here without showing anything and
            // without invoking dialogClose.
            if (activity.intent.getBooleanExtra("FROM_SHORTCUT", false)) return

            // The app-start flag is read and then reset to false, so only the first AFTER_SPLASH
            // call after it was set can show the dialog. A later call in the same start only runs
            // dialogClose.
            if (actionShowing == ActionShowPrem.AFTER_SPLASH) {
                val fromIntent = PreferenceUtils.getAppStart()
                PreferenceUtils.setAppStart(false)
                if (!fromIntent) { dialogClose.invoke(); return }
            }

            if (checkNeedShowing(activity, actionShowing)) {
                // Marks this paywall source, so initBillingView sends the using_apps3 events for
                // this showing.
                PayWallConstants.PAYWALL_USING_APPS3_OPEN = true
                PremiumDialog(activity, actionShowing, dialogClose).show()
            } else {
                dialogClose.invoke()
            }
        }
    }

    override fun initBillingView() {
        // The offer is selected before its price is requested.
        premiumViewModel.setCurrentOffer("MAIN_TAG")
        // The job is kept so the close button and the dismiss listener can cancel a price load
        // still in flight. It runs on Main because it writes to the views.
        val mainJob = CoroutineScope(Dispatchers.Main + Job()).launch {
            val mainPrice = premiumViewModel.getPriceByTag(
                "MAIN_TAG", context
            )
            binding.priceText.isVisible = true
            // The price is substituted into the for_prem format string, so a template like "%s per
            // month" with price "$4.99" gives "$4.99 per month".
            binding.priceText.text =
                context.getString(R.string.for_prem).format(
                    mainPrice
                )
        }
        // Several flags can be set at once, and each set flag sends its own open event.
        if (PAYWALL_BURGER_OPEN) PayWallEvents.sendEvent("Paywall_burger_open")
        if (PAYWALL_MAIN_SCREEN_OPEN) PayWallEvents.sendEvent("Paywall_switcher_main_open")
        if (PAYWALL_RADIO_SCREEN_OPEN) PayWallEvents.sendEvent("Paywall_switcher_radio_open")
        if (PAYWALL_USING_APPS3_OPEN) PayWallEvents.sendEvent("Paywall_using_apps3_open")
        binding.closePrem.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_close")
            // Flags are reset only on this button, so a later paywall opened elsewhere stops
            // reporting this source. Dismissal by other means leaves them set.
            if (PAYWALL_BURGER_OPEN) {
                PAYWALL_BURGER_OPEN = false
                PayWallEvents.sendEvent("Paywall_burger_close")
            }
            if (PAYWALL_MAIN_SCREEN_OPEN) {
                PAYWALL_MAIN_SCREEN_OPEN = false
                PayWallEvents.sendEvent("Paywall_switcher_main_close")
            }
            if (PAYWALL_RADIO_SCREEN_OPEN) {
                PAYWALL_RADIO_SCREEN_OPEN = false
                PayWallEvents.sendEvent("Paywall_switcher_radio_close")
            }
            if (PAYWALL_USING_APPS3_OPEN) {
                PAYWALL_USING_APPS3_OPEN = false
                PayWallEvents.sendEvent("Paywall_using_apps3_close")
            }
            mainJob.cancel()
            dismiss()
        }
        binding.createPurchase.setOnClickListener {
            if (PAYWALL_BURGER_OPEN) PayWallEvents.sendEvent("Paywall_burger_buy_button")
            if (PAYWALL_MAIN_SCREEN_OPEN) PayWallEvents.sendEvent("Paywall_switcher_main_buy_button")
            if (PAYWALL_RADIO_SCREEN_OPEN) PayWallEvents.sendEvent("Paywall_switcher_radio_buy_button")
            if (PAYWALL_USING_APPS3_OPEN) PayWallEvents.sendEvent("Paywall_using_apps3_buy_button")
            // The buy event is sent even if billingHelper is null, in which case no purchase flow
            // starts.
            billingHelper?.launchPurchaseFlow(
                activity,
                premiumViewModel.productId,
                premiumViewModel.offerToken,
            )
        }
        binding.restorePurchases.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_restore")
            // On success, the user sees the restored message and the app restarts. Any other state
            // only shows the no-purchase message.
            billingHelper?.restorePurchases { state ->
                val message = if (state == RestoreState.Success) {
                    R.string.premium_status_restored
                } else {
                    R.string.no_purchase_yet
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                if (state == RestoreState.Success) {
                    IntentHelper.restartApp(activity)
                }
            }
        }
        // Runs for every dismissal and offers DialogSale unless the activity is finishing. Its
        // callback records the back tap.
        setOnDismissListener {
            mainJob.cancel()
            if (!activity.isFinishing)
                DialogSale.checkNeedShow(activity) {
                    EventUtil.sendEvent(activity, "Premium_back_tap")
                    mainJob.cancel()
                }
        }
    }

    override fun dismiss() {
        // The seasonal dialog is requested before the paywall closes, and casting the activity to
        // LifecycleOwner requires a lifecycle-aware activity.
        ChristmasDialogShowingHelper(activity).show(activity, activity as LifecycleOwner)
        // For AFTER_SPLASH the dialog closes immediately. For other actions both the real
        // dismissal and dialogClose wait for the interstitial callback, so the dialog stays open
        // until the ad flow finishes.
        if (currentAction != ActionShowPrem.AFTER_SPLASH) {
            AdsSupport.showInter(activity as ComponentActivity) {
                super.dismiss()
                dialogClose?.invoke()
            }
        } else {
            super.dismiss()
            dialogClose?.invoke()
        }
    }

}
