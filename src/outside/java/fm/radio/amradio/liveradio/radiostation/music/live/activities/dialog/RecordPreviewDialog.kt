/*
 * Shows a transparent confirmation dialog before recording starts, displaying
 * RecordUtils.recordPath. Constructing the class builds and shows the dialog at once through init.
 * Confirming dismisses the dialog and then calls Listener.startRecord on the caller. Each button
 * and each closing path sends its own analytics event.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogBeforeRecordBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RecordUtils

class RecordPreviewDialog(
    val context: Activity,
    val listener: Listener
) {
    private var dialog: Dialog = Dialog(context)

    init {
        createDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun createDialog() {
        // Replaces the instance assigned in the field initializer, so the themed dialog is the one
        // that gets shown.
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)

        val binding =
            DialogBeforeRecordBinding.inflate(context.layoutInflater)

        dialog.setContentView(binding.root)
        binding.textBodyDialogBefore2.text =
            context.getString(R.string.path_record_is).toString() + " " + RecordUtils.recordPath
        binding.rootItem.setOnClickListener { dialog.dismiss() }
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        binding.btnCancelDialogBefore.setOnClickListener {
            dialog.dismiss()
            EventUtil.sendEvent(context, "Record1_cancel")

        }
        // Only a cancel, such as the back key, triggers this. The buttons call dismiss, so they
        // send Record1_close but never Record1_back_tap.
        dialog.setOnCancelListener { EventUtil.sendEvent(context, "Record1_back_tap") }

        // The dialog is dismissed and the event sent before the listener is called, so startRecord
        // runs with the dialog already closing.
        binding.btnStartDialogBefore.setOnClickListener {
            dialog.dismiss()
            EventUtil.sendEvent(context, "Record1_ok")
            listener.startRecord()
        }

        dialog.setOnDismissListener { EventUtil.sendEvent(context, "Record1_close") }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Sent after show, so it follows the dialog actually being displayed.
        EventUtil.sendEvent(context, "Record1_opened")
    }

    /**
     * Implemented by the caller to begin recording once the user confirms.
     */
    interface Listener {
        fun startRecord()
    }
}
