/*
 * Shows a translucent full-screen dialog after a recording is saved. It names the file and offers
 * to open the recordings screen. The Dialog is built once per instance, and each createDialog call
 * sets its content and listeners again and then shows it. Every way out goes through dismiss, so
 * the dismiss listener logs both of its events whichever control closed it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogAfterRecordBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class RecordAfterDialog(val context: Activity, val fileName: String) {
    private var dialog: Dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)

    fun createDialog() {
        val inflater = context.layoutInflater
        val binding = DialogAfterRecordBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        binding.rootItem.setOnClickListener {
            dialog.dismiss()
        }

        // For example, fileName rec1.mp3 yields the saved-in text, a space, then "rec1.mp3" in
        // quotes.
        binding.textNameFile.text =
            context.getString(R.string.record_saved_in_file) + " \"$fileName\""
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnCancelDialogAfter.setOnClickListener {
            EventUtil.sendEvent(
                context,
                "Record2_cancel"
            )
            dialog.dismiss()
        }
        binding.btnStartDialogAfter.setOnClickListener {
            EventUtil.sendEvent(
                context,
                "Record2_folder"
            )
            // The dialog is dismissed before the recordings screen is launched, so it does not
            // stay over the new activity.
            dialog.dismiss()
            IntentHelper.startRecordActivity(context)
        }

        dialog.setOnDismissListener {
            EventUtil.sendEvent(
                context,
                "Record2_close"
            )
            EventUtil.sendEvent(
                context,
                "Record2_back_tap"
            )
        }

        EventUtil.sendEvent(context, "Record2_opened")
        // A transparent window background lets only the layout's own drawn parts show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
