/*
 * Shows a popup below an anchor view offering delete and share for the recorded file whose path is
 * radioItem.radio_url. showPopUp inflates and sizes the popup, shows it, then wires the actions
 * through setAction. Each action logs an analytics event through EventUtil, does its work and
 * dismisses the popup. The dismiss listener logs "Recordpopup_back_tap" on every dismissal,
 * including after delete or share.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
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
	 * Notified after a delete tap, whether or not the file was actually removed.
	 */
	var listener: Listener? = null


	/**
	 * Assigned in showPopUp before setAction, whose click handlers dismiss it.
	 */
	private lateinit var popupWindow: PopupWindow

	private fun deleteFile() {
		val fileDelete = File(radioItem.radio_url)
		// The record entry is removed from preferences, and the toast shown, only when the file
		// deletion succeeds; on failure nothing else happens.
		if (fileDelete.delete()) {
			PreferenceUtils.deleteRecordItem(radioItem)
			Toast.makeText(context, "Delete successful", Toast.LENGTH_LONG).show()
		}
	}

	private fun setAction(popup: View) {
		popup.findViewById<ConstraintLayout>(R.id.constraint_delete).setOnClickListener {
			EventUtil.sendEvent(context, "Recordpopup_delete_tap")
			deleteFile()
			listener?.deleteFile()
			popupWindow.dismiss()
		}

		popup.findViewById<ConstraintLayout>(R.id.constraint_share).setOnClickListener {
			EventUtil.sendEvent(context, "Recordpopup_share_tap")
			shareFile()
			popupWindow.dismiss()
		}
	}

	private fun shareFile() {
		val soundFileToShare = File(radioItem.radio_url)
		// The authority must match a FileProvider declared for the app, and the file must lie
		// under its configured paths, or this call throws.
		val fileUri: Uri = FileProvider.getUriForFile(
			context,
			"fm.radio.amradio.liveradio.radiostation.music.live.provider",
			soundFileToShare
		)

		val sharingIntent = Intent(Intent.ACTION_SEND)
		sharingIntent.type = "audio/*"
		sharingIntent.setDataAndType(
			fileUri,
			context.contentResolver.getType(fileUri)
		)
		sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
		// Lets the chosen receiving app read the content URI without holding file access itself.
		sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		context.startActivity(
			Intent.createChooser(
				sharingIntent, "Share Sound File"
			)
		)
	}

	fun showPopUp(activity: Activity, btnInfo: View) {
		EventUtil.sendEvent(activity, "Recordpopup_opened")
		val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val popupView = inflater.inflate(R.layout.option_record_item_dialog, null)

		popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, 0)

		// Measuring with unspecified bounds gives the content's natural height, which then becomes
		// the popup's height.
		val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		popupView.measure(widthSpec, heightSpec)
		popupWindow.height = popupView.measuredHeight

		popupWindow.showAsDropDown(btnInfo)
		// Actions are wired after showing, on the same inflated view the popup displays.
		setAction(popupView)

		popupWindow.setOnDismissListener {
			EventUtil.sendEvent(activity, "Recordpopup_back_tap")
		}
	}
}
