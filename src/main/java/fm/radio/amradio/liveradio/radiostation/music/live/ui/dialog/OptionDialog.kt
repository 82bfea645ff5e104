/*
 * Shows a drop-down popup of actions for one recorded item, letting the user delete or share the
 * file whose path is held in radioItem.radio_url. showPopUp must run first, because it builds
 * popupWindow, which the click handlers wired by setAction later dismiss. A delete tap removes the
 * file and, only on success, drops its saved record entry before notifying listener. A share tap
 * hands the file to another app through a content URI and a chooser.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

import java.io.File

class OptionDialog(val context: Activity, private val radioItem: ItemRadio) {
    interface Listener {
        fun deleteFile()
    }

    /**
     * Assigned only in showPopUp, so reading it earlier throws
     * UninitializedPropertyAccessException. The click handlers are attached after it is set, so
     * they can use it.
     */
    private lateinit var popupWindow: PopupWindow

    fun showPopUp(activity: Activity, btnInfo: View) {
        EventUtil.sendEvent(activity, "Recordpopup_opened")

        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflate a custom layout for the popup content
        val popupView = inflater.inflate(R.layout.option_record_item_dialog, null)

        val spec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The final true makes the popup focusable, so an outside tap or back press also dismisses
        // it and reaches the dismiss listener set below.
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, 0)
        }

        // The content is measured with an unspecified spec, and the window height is taken from
        // the result, so the popup is tall enough for the whole inflated layout.
        popupView.measure(spec, spec)
        popupWindow.height = popupView.measuredHeight

        popupWindow.showAsDropDown(btnInfo) // Show the popup anchored to the btnInfo view

        setAction(popupView)

        // This fires on every dismissal, including the ones the delete and share handlers trigger.
        // So this event is logged after those taps as well.
        popupWindow.setOnDismissListener {
            EventUtil.sendEvent(
                activity,
                "Recordpopup_back_tap"
            )
        }
    }

    /**
     * Set by the caller after construction. When it is null, a delete tap only removes the file
     * and the saved entry.
     */
    var listener: Listener? = null
    private fun setAction(popupView: View) {
        val rootDelete = popupView.findViewById<ConstraintLayout>(R.id.constraint_delete)!!
        rootDelete.setOnClickListener {
            EventUtil.sendEvent(
                context,
                "Recordpopup_delete_tap"
            )
            deleteFile()
            // Called whatever deleteFile achieved, so the listener is told even when File.delete
            // returned false and nothing was removed.
            listener?.deleteFile()
            popupWindow.dismiss()
        }

        val rootShare = popupView.findViewById<ConstraintLayout>(R.id.constraint_share)!!
        rootShare.setOnClickListener {
            EventUtil.sendEvent(
                context,
                "Recordpopup_share_tap"
            )
            shareFile()
            popupWindow.dismiss()
        }
    }

    private fun shareFile() {
        val fOut = File(radioItem.radio_url)
        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority. The authority has to match a provider registered with
        // that name.
        val contentUri = FileProvider.getUriForFile(
            context,
            "fm.radio.amradio.liveradio.radiostation.music.live.provider",
            fOut
        )

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "audio/*"
            val mimeType = context.getContentResolver().getType(contentUri)
            setDataAndType(contentUri, mimeType)

            putExtra(Intent.EXTRA_STREAM, contentUri)
            // Gives the app picked in the chooser read access to the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(sendIntent, "Share Sound File"))
    }

    private fun deleteFile() {
        val file = File(radioItem.radio_url)
        // delete returns false when the file is missing or cannot be removed. In that case the
        // stored entry is left alone and no toast is shown.
        val deletedFile = file.delete()
        if (deletedFile) {
            PreferenceUtils.deleteRecordItem(radioItem)
            Toast.makeText(context, "Delete successful", Toast.LENGTH_LONG).show()
        }
    }
}
