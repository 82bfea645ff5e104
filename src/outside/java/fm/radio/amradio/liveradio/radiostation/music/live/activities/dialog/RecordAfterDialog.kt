/*
 * Builds and shows a transparent dialog after a recording has been saved, naming the saved file.
 * It reports analytics events for each button. The folder button opens the record activity through
 * IntentHelper. The dialog object is created with the class, but nothing is displayed until
 * createDialog is called.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogAfterRecordBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class RecordAfterDialog(val context: Activity, val fileName: String) {

    private var dialog: Dialog =
        Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)

    fun createDialog() {
        val binding = DialogAfterRecordBinding.inflate(context.layoutInflater)

        dialog.setContentView(binding.root)

        binding.rootItem.setOnClickListener { dialog.dismiss() }
        // The file name is wrapped in quotes after the resource text, for example fileName
        // rec1.mp3 gives the text followed by a space and "rec1.mp3" in quotes.
        binding.textNameFile.text =
            context.getString(R.string.record_saved_in_file).toString() + " \"" + fileName + "\""
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        binding.btnCancelDialogAfter.setOnClickListener {
            EventUtil.sendEvent(context, "Record2_cancel")

            dialog.dismiss()
        }
        binding.btnStartDialogAfter.setOnClickListener {
            EventUtil.sendEvent(context, "Record2_folder")

            dialog.dismiss()
            IntentHelper.startRecordActivity(context)
        }

        // Every way of closing ends here, so both events follow any button event. The folder
        // button sends Record2_folder, then Record2_close and Record2_back_tap, and then starts
        // the activity.
        dialog.setOnDismissListener {
            EventUtil.sendEvent(context, "Record2_close")
            EventUtil.sendEvent(context, "Record2_back_tap")
        }

        EventUtil.sendEvent(context, "Record2_opened")

        // The window background is cleared so that only the layout's own drawing is visible around
        // the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
