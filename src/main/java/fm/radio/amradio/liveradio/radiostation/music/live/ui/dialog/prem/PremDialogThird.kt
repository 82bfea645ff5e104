/*
 * Presents a premium purchase offer whose price text, buy button and restore button work through
 * the billing helper and view model inherited from BasePremDialog, and sends paywall analytics
 * based on the shared PayWallConstants flags. The companion object decides whether a premium
 * dialog should appear at all, and when it should not, it calls the close callback at once so the
 * caller can move on. initView wires the close button and the terms links. initBillingView loads
 * the background, fetches the price in a coroutine that the dismiss listener cancels, and hooks up
 * the purchase and restore clicks. Dismissing shows the ChristmasDialogShowingHelper dialog, then
 * possibly an interstitial, and the dismiss listener may chain into DialogSale.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents
import com.bumptech.glide.Glide

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPremThirdBinding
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
 * dismiss casts activity to LifecycleOwner and ComponentActivity, so the Activity passed in must
 * be both or dismissing throws ClassCastException. dialogClose runs only after the dialog itself
 * has been dismissed.
 */
class PremDialogThird(
    val activity: Activity,
    private val currentAction: ActionShowPrem,
    private val dialogClose: (() -> Unit)? = null
) :
    BasePremDialog<DialogPremThirdBinding>({ layoutInflater ->
        DialogPremThirdBinding.inflate(layoutInflater)
    }, activity) {

    companion object {
        /**
         * PreferenceUtils is initialised before any preference read. The check returns false for a
         * finishing activity or a premium user. For AFTER_SPLASH it defers to the stored
         * checkNeedShowPrem rule, and every other action is allowed to show.
         */
        private fun checkNeedShowing(activity: Activity, actionShowing: ActionShowPrem): Boolean {
            PreferenceUtils.init(activity)
            if (activity.isFinishing) {
                return false
            } else if (App.isPremium()) {
                return false
            }
            return when (actionShowing) {
                ActionShowPrem.AFTER_SPLASH -> {
                    PreferenceUtils.checkNeedShowPrem()
                }

                else -> {
                    true
                }
            }
        }

        /**
         * This overload always uses HANDLE_CALL and takes no close callback, so nothing is
         * notified when the dialog closes.
         */
        fun showDialogThirdPrem(
            activity: Activity
        ) {
            if (checkNeedShowing(activity, ActionShowPrem.HANDLE_CALL)) {
                PremiumDialog(
                    activity, ActionShowPrem.HANDLE_CALL
                ).show()
            }
        }

        fun showDialogThirdPrem(
            activity: Activity, actionShowing: ActionShowPrem, dialogClose: () -> Unit
        ) {
            // A launch marked FROM_SHORTCUT returns here without invoking dialogClose, so the
            // caller gets no callback in that case.
            if (activity.intent.getBooleanExtra("FROM_SHORTCUT", false)) {
                return
            }
            if (actionShowing == ActionShowPrem.AFTER_SPLASH) {
                // The app-start flag is read and then cleared, so only the first AFTER_SPLASH call
                // after the flag was set can reach the showing check. Later calls just invoke
                // dialogClose.
                val isAppStart = PreferenceUtils.getAppStart()
                PreferenceUtils.setAppStart(false)
                if (!isAppStart) { dialogClose.invoke(); return }
            }
            if (checkNeedShowing(activity, actionShowing)) {
                // This flag is set before show() so that initBillingView sends the using_apps3
                // open event, and the buy button later reports under that source.
                PayWallConstants.PAYWALL_USING_APPS3_OPEN = true
                PremiumDialog(
                    activity, actionShowing, dialogClose
                ).show()
            } else {
                dialogClose.invoke()
            }
        }
    }

    override fun dismiss() {
        val dialogShowing = ChristmasDialogShowingHelper(activity)
        dialogShowing.show(activity, activity as LifecycleOwner)

        // The interstitial is shown only when the dialog was not opened after splash. In that case
        // super.dismiss and dialogClose run inside the ad's completion lambda, so both wait for
        // the ad flow to finish.
        if (currentAction != ActionShowPrem.AFTER_SPLASH) AdsSupport.showInter(activity as ComponentActivity) {
            super.dismiss()
            dialogClose?.invoke()
        }
        else {
            super.dismiss()
            dialogClose?.invoke()
        }
    }

    override fun initBillingView() {

        // The MAIN_TAG offer is selected first because the purchase click reads productId and
        // offerToken from the view model.
        premiumViewModel.setCurrentOffer("MAIN_TAG")

        Glide.with(activity).load(R.drawable.bg_prem_third).error(R.drawable.bg_prem_third)
            .into(binding.bgPrem)

        // The coroutine gets its own Job on the Main dispatcher so the dismiss listener can cancel
        // a pending price lookup. The description stays hidden until the price arrives and is
        // formatted into tap_to_continue_new.
        val job = CoroutineScope(Dispatchers.Main + Job()).launch {
            val price = premiumViewModel.getPriceByTag("MAIN_TAG", context)
            binding.dialogDescription.visibility = View.VISIBLE
            binding.dialogDescription.text =
                String.format(context.getString(R.string.tap_to_continue_new), price)
        }

        // Each flag is checked on its own, so if several are set, one open event is sent for each.
        if (PayWallConstants.PAYWALL_BURGER_OPEN) {
            PayWallEvents.sendEvent("Paywall_burger_open")
        }
        if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
            PayWallEvents.sendEvent("Paywall_switcher_main_open")
        }
        if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN){
            PayWallEvents.sendEvent("Paywall_switcher_radio_open")
        }
        if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
            PayWallEvents.sendEvent("Paywall_using_apps3_open")
        }

        binding.createPurchase.setOnClickListener {
            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallEvents.sendEvent("Paywall_burger_buy_button")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallEvents.sendEvent("Paywall_switcher_main_buy_button")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN){
                PayWallEvents.sendEvent("Paywall_switcher_radio_buy_button")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallEvents.sendEvent("Paywall_using_apps3_buy_button")
            }
            // billingHelper is nullable. When it is null, the click only sends the events above.
            billingHelper?.launchPurchaseFlow(
                activity, premiumViewModel.productId, premiumViewModel.offerToken
            )
        }

        binding.restorePurchases.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_restore")
            // A successful restore shows premium_status_restored and then restarts the app. Any
            // other state only shows no_purchase_yet.
            billingHelper?.restorePurchases { state ->
                val msgSuccess =
                    if (state == RestoreState.Success) R.string.premium_status_restored else R.string.no_purchase_yet
                Toast.makeText(
                    context, msgSuccess, Toast.LENGTH_LONG
                ).show()
                if (state == RestoreState.Success) {
                    IntentHelper.restartApp(activity)
                }
            }
        }

        // The price job is cancelled on every dismissal. DialogSale is checked only while the
        // activity is not finishing, and its callback records Premium_back_tap.
        setOnDismissListener {
            Log.d(
                "CheckSaleDialog",
                "dismiss"
            )
            job.cancel()
            if (!activity.isFinishing) {
                DialogSale.checkNeedShow(
                    activity
                ) {
                    EventUtil.sendEvent(activity, "Premium_back_tap")
                    job.cancel()
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        // Each set flag is cleared as its close event is sent, so a later opening does not report
        // a stale source.
        binding.closePrem.setOnClickListener {
            if (PayWallConstants.PAYWALL_BURGER_OPEN) {
                PayWallConstants.PAYWALL_BURGER_OPEN = false
                PayWallEvents.sendEvent("Paywall_burger_close")
            }
            if (PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN) {
                PayWallConstants.PAYWALL_MAIN_SCREEN_OPEN = false
                PayWallEvents.sendEvent("Paywall_switcher_main_close")
            }
            if (PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN){
                PayWallConstants.PAYWALL_RADIO_SCREEN_OPEN = false
                PayWallEvents.sendEvent("Paywall_switcher_radio_close")
            }
            if (PayWallConstants.PAYWALL_USING_APPS3_OPEN) {
                PayWallConstants.PAYWALL_USING_APPS3_OPEN = false
                PayWallEvents.sendEvent("Paywall_using_apps3_close")
            }
            EventUtil.sendEvent(activity, "Premium_close")
            dismiss()
        }

        // LinkMovementMethod makes the links in the terms text tappable, and the transparent
        // highlight hides the tap highlight on them.
        binding.textTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.textTerms.highlightColor =
            ContextCompat.getColor(context, android.R.color.transparent)
    }
}
