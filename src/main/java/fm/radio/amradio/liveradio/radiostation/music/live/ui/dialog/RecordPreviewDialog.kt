/*
 * Shows a dialog before recording starts, telling the user where recordings are saved. It calls
 * listener.startRecord only when the start button is tapped. Merely constructing the class shows
 * the dialog, because init calls createDialog, which builds it, shows it and logs that it opened.
 * Cancel, close and outside-area taps only dismiss the dialog, with their own analytics events.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogBeforeRecordBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class RecordPreviewDialog(val context: Activity, val listener: Listener) {

    interface Listener {
        fun startRecord()
    }

    /**
     * The field must be non-null at construction. init gives it a plain Dialog, and createDialog
     * replaces that at once with the translucent one that is actually shown.
     */
    private var dialog: Dialog

    init {
        dialog = Dialog(context)
        createDialog()
    }

    private fun createDialog() {
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        val inflater = context.layoutInflater
        val binding = DialogBeforeRecordBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        // The string resource is followed by a fixed path text.
        binding.textBodyDialogBefore2.text =
            context.getString(R.string.path_record_is) + " Android/data/fm.radio.amradio.liveradio.radiostation.music.live/files/Music"

        binding.rootItem.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnCancelDialogBefore.setOnClickListener {
            dialog.dismiss()
            EventUtil.sendEvent(
                context,
                "Record1_cancel"
            )
        }
        // The cancel listener runs for a back press but not for the dismiss() calls made by the
        // buttons. The dismiss listener below runs in both cases.
        dialog.setOnCancelListener {
            EventUtil.sendEvent(
                context,
                "Record1_back_tap"
            )
        }
        binding.btnStartDialogBefore.setOnClickListener {
            dialog.dismiss()
            EventUtil.sendEvent(
                context,
                "Record1_ok"
            )
            // This runs only after the dialog has been dismissed, so recording starts with the
            // dialog already closing.
            listener.startRecord()
        }
        dialog.setOnDismissListener {
            EventUtil.sendEvent(
                context,
                "Record1_close"
            )
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        EventUtil.sendEvent(context, "Record1_opened")
    }
}
