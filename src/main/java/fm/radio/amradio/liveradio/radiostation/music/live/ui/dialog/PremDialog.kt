/*
 * Shows a full-screen premium subscription offer over an activity, but only when the user is not
 * premium and the launch preferences allow it. The companion's showDialogPrem entry points decide
 * whether to show. When they do, they build the dialog and call setUpDefaultDialog, which loads
 * the layout, streams the subscription price into it and wires the purchase, restore and close
 * buttons. Dismissal may first go through AdsSupport.showInter, then runs the optional dialogClose
 * callback so the caller can continue its flow.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.activity.ComponentActivity
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Product
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPremBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class PremDialog(
    val activity: Activity,
    private val currentAction: ActionShowPrem,
    private var dialogClose:(()->Unit)? = null
) : Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen), KoinComponent {

    companion object {
        private const val MAIN_SUBSCRIPTION = "main_year_180923"

        /**
         * Returns the first base plan of the subscription whose id equals MAIN_SUBSCRIPTION, or
         * null when the product, its subscriptions or a matching id is absent.
         */
        private fun mainPlan(product: Product?) =
            product?.subscriptions?.firstOrNull { it.id == MAIN_SUBSCRIPTION }?.basePlans?.firstOrNull()

        private fun checkNeedShowing(activity: Activity, actionShowing: ActionShowPrem): Boolean {
            // Preferences are initialised before anything below reads them.
            PreferenceUtils.init(activity)
            // Only AFTER_SPLASH consults the stored preference; every other action shows whenever
            // this guard passes.
            if (activity.isFinishing || App.prem) return false
            return when (actionShowing) {
                ActionShowPrem.AFTER_SPLASH -> PreferenceUtils.checkNeedShowPrem()
                else -> true
            }
        }

        fun showDialogPrem(activity: Activity) {
            if (checkNeedShowing(activity, ActionShowPrem.HANDLE_CALL)) {
                PremDialog(activity, ActionShowPrem.HANDLE_CALL).setUpDefaultDialog()
            }
        }

        fun showDialogPrem(
            activity: Activity,
            actionShowing: ActionShowPrem,
            dialogClose:(()->Unit),
        ) {
            // Shortcut launches return here without calling dialogClose, unlike the other paths
            // that skip the dialog.
            val performedFromShortcut =
                activity.intent.getBooleanExtra("FROM_SHORTCUT", false)
            if (performedFromShortcut) {
                return
            }
            if (actionShowing == ActionShowPrem.AFTER_SPLASH) {
                // The app-start flag is read and cleared at once, so only the first AFTER_SPLASH
                // call after it was set can go on to show the dialog.
                val appStart = PreferenceUtils.getAppStart()
                PreferenceUtils.setAppStart(false)
                if (!appStart) {
                    dialogClose()
                    return
                }
            }
            if (checkNeedShowing(activity, actionShowing)) {
                PremDialog(activity, actionShowing,dialogClose).setUpDefaultDialog()
            }else{
                dialogClose()
            }
        }
    }

    override fun dismiss() {
        // For other actions, super.dismiss and the callback run inside the showInter callback, so
        // the dialog stays up until AdsSupport calls it.
        if (currentAction != ActionShowPrem.AFTER_SPLASH) {
            AdsSupport.showInter(activity as ComponentActivity, {
                super.dismiss()
                dialogClose?.invoke()
            })
        } else {
            super.dismiss()
            dialogClose?.invoke()
        }
    }

    fun setUpDefaultDialog() {
        val binding = DialogPremBinding.inflate((activity).layoutInflater)

        setContentView(binding.root)
        // This scope has its own Job and is not tied to the activity, so cancelling priceJob is
        // what stops the collection. mapNotNull drops emissions that have no price, and flowOn
        // moves the upstream mapping to IO while emit runs on Main.
        val priceJob = CoroutineScope(Dispatchers.Main + Job()).launch {
            (activity.application as App).prHelper.productsStateFlow.mapNotNull { mainPlan(it)?.baseOffer?.formattedPrice }
                .flowOn(Dispatchers.IO)
                .collect(object : FlowCollector<String> {
                    override suspend fun emit(value: String) {
                        binding.priceText.visibility = View.VISIBLE
                        // A formattedPrice of "$9.99" is displayed as "for $9.99".
                        binding.priceText.text = "for $value"
                    }
                })
        }

        binding.closePrem.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_close")
            priceJob.cancel()
            dismiss()
        }
        binding.createPurchase.setOnClickListener {
            val prHelper = (activity.application as App).prHelper
            // The offer token comes from the current product snapshot; orEmpty gives an empty
            // token when no plan or offer is loaded.
            prHelper.launchPurchaseFlow(activity, MAIN_SUBSCRIPTION, mainPlan(prHelper.productsStateFlow.value)?.availableOffer?.token.orEmpty())
        }
        binding.restorePurchases.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_restore")
            (activity.application as App).prHelper.restorePurchases {}
        }
        // This fires on every dismissal, including the one from the close button, so that path
        // sends both events.
        setOnDismissListener {
            EventUtil.sendEvent(activity, "Premium_back_tap")
            priceJob.cancel()
        }
        setContentView(binding.root)

        // The dialog is shown only after all listeners are attached.
        show()
    }

}
