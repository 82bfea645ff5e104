/*
 * Shows a full-screen premium purchase dialog and decides whether it should appear at all. Both
 * public overloads record the requested action in currentAction, ask checkNeedShowing, and only
 * then build the dialog in setUpDefaultDialog. While the dialog is open, a coroutine shows the
 * price that App's prHelper publishes, and the buttons hand purchase and restore to prHelper. On
 * dismiss the dialog reads currentAction to decide whether to show an interstitial ad.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPremBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

object PremDialog : KoinComponent {
    /**
     * Shared by every dialog this object builds and read only when a dialog is dismissed, so a
     * later showDialogPrem call changes what an already open dialog does on dismiss.
     */
    var currentAction = ActionShowPrem.HANDLE_CALL
    private fun checkNeedShowing(
        activity: Activity,
        actionShowing: ActionShowPrem
    ): Boolean {
        // PreferenceUtils is initialised here so that the checkNeedShowPrem call below has an
        // activity to work with.
        PreferenceUtils.init(activity)

        // Nothing is shown for a finishing activity or when App.prem is true, whatever the action.
        if (activity.isFinishing || App.prem) return false

        var needShow = true
        // Only AFTER_SPLASH consults the stored preference; every other action shows whenever the
        // check above passes.
        when (actionShowing) {
            ActionShowPrem.AFTER_SPLASH -> {
                needShow = PreferenceUtils.checkNeedShowPrem()
            }

            else -> {}
        }

        return needShow
    }

    private fun setUpDefaultDialog(
        activity: Activity
    ) {
        val dialog = Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setOnDismissListener { EventUtil.sendEvent(activity, "Premium_back_tap") }

        val binding = DialogPremBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        // The scope has its own Job, so nothing stops this collector except the cancel calls
        // below. Each price value makes the label visible and reads "for <price>", for example
        // "for 4.99".
        val job1 = CoroutineScope(Dispatchers.Main + Job()).launch {
            (activity.application as App).prHelper.priseLiveData.asFlow().flowOn(Dispatchers.IO)
                .collect {
                    binding.priceText.visibility = View.VISIBLE
                    binding.priceText.text = "for $it"
                }
        }
        binding.closePrem.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_close")
            job1.cancel()
            dialog.dismiss()
        }
        binding.createPurchase.setOnClickListener {
            (activity.application as App).prHelper.createPurchase(activity, dialog)
        }

        binding.restorePurchases.setOnClickListener {
            EventUtil.sendEvent(activity, "Premium_restore")
            (activity.application as App).prHelper.restorePurchases()
        }

        dialog.setOnDismissListener {
            job1.cancel()
            // Read at dismiss time, so a dialog opened with AFTER_SPLASH skips the interstitial,
            // while HANDLE_CALL shows one with an empty callback.
            if (currentAction != ActionShowPrem.AFTER_SPLASH) {
                AdsSupport.showInter(activity) {

                }
            }
        }

        dialog.setContentView(binding.root)
        dialog.show()
    }

    fun showDialogPrem(
        activity: Activity
    ) {
        // Same as calling the two-argument overload with HANDLE_CALL.
        currentAction = ActionShowPrem.HANDLE_CALL
        if (checkNeedShowing(activity, ActionShowPrem.HANDLE_CALL)) {
            setUpDefaultDialog(
                activity
            )
        }
    }

    fun showDialogPrem(
        activity: Activity, actionShowing: ActionShowPrem
    ) {
        currentAction = actionShowing
        if (checkNeedShowing(activity, actionShowing)) {
            setUpDefaultDialog(
                activity
            )
        }
    }
}
