/*
 * Shows a full-screen dialog without a title while a song is being recognised. The user can leave
 * it only by tapping its close area, which first runs onClickClose and then dismisses it. binding
 * is filled in onCreate, so it stays null until the dialog is first shown.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogShazamRecognitionBinding

class ShazamRecognitionDialog(
    context: Context,
    private val onClickClose: () -> Unit
) : Dialog(context, R.style.Theme_AppCompat_Light) {
    private var binding: DialogShazamRecognitionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The no-title feature has to be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DialogShazamRecognitionBinding.inflate(layoutInflater)
        binding?.run {
            setContentView(root)

            closeArea.setOnClickListener {
                onClickClose.invoke()
                dismiss()
            }
        }
    }

    // Back press is ignored; the dialog closes only through the close area
    override fun onBackPressed() {
    }
}
