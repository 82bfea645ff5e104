/*
 * Shows a recognised song's title, artist and cover. It lets the user copy the title and artist to
 * the clipboard or close the dialog. binding is created in onCreate, which runs when the dialog is
 * first shown. setData writes through binding?, so a call made before show() changes nothing, and
 * data has to be set after showing.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.Toast

import com.tordazo.shazam.models.Result
import com.bumptech.glide.Glide

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogShazamResultBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class ShazamResultDialog(
    context: Context,
    val actionClose: () -> Unit
) : Dialog(context, R.style.Theme_AppCompat_Light) {

    private var binding: DialogShazamResultBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The no-title feature has to be requested before setContentView runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DialogShazamResultBinding.inflate(layoutInflater)
        binding?.run {
            setContentView(root)

            btnCopy.setOnClickListener {
                EventUtil.sendEvent(context, "player_shazam_success_copy")
                val clipboard: ClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is read back from the views. For example, title "Song" and
                // artist "Band" give "Song Band". Before setData it holds whatever text the layout
                // had.
                val clip: ClipData = ClipData.newPlainText(
                    "song info",
                    "${binding?.title?.text} ${binding?.artist?.text}"
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT)
                    .show()
            }

            button2.setOnClickListener {
                // Only this button runs actionClose. Closing through closeArea dismisses without
                // calling it.
                actionClose.invoke()
                EventUtil.sendEvent(context, "player_shazam_success_finish")
                dismiss()
            }

            closeArea.setOnClickListener {
                EventUtil.sendEvent(context, "player_shazam_success_finish_overlay")
                dismiss()
            }
        }
    }

    /**
     * Each field is set through a null-safe call, so nothing happens while binding is still null.
     */
    fun setData(recognitionRes: Result) {
        binding?.artist?.text = recognitionRes.artist
        binding?.title?.text = recognitionRes.title
        binding?.cover?.let {
            // Glide loads the cover asynchronously into the ImageView, using the dialog's context
            // for the request.
            Glide.with(context)
                .load(recognitionRes.cover)
                .into(it)
        }
    }
}
