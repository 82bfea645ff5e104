/*
 * Popup menu anchored to a view that offers share, timer, recordings list and car mode. Each
 * button forwards to a Callback method and then closes the popup. The constructor inflates the
 * layout and looks up the four buttons. showDialog then sets their click listeners, configures the
 * window and shows it, replacing the listeners on each call.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.relativepopupwindow.RelativePopupWindow

/**
 * The layout is inflated with a null parent because a popup's content view has none, which this
 * suppression covers.
 */
@SuppressLint("InflateParams")
class DialogPlayerMenu(
    val context: Context,
    private val viewAnchor: View,
    val callBack: Callback
) : RelativePopupWindow(context) {

    private var inflater: LayoutInflater
    private var view: View
    private val btnShare: ConstraintLayout
    private val btnTimer: ConstraintLayout
    private val btnRecordings: ConstraintLayout
    private val btnCarMode: ConstraintLayout

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.lyt_player_menu, null)

        // With !!, construction fails with a NullPointerException if the layout lacks any of these
        // IDs.
        btnShare = view.findViewById<ConstraintLayout>(R.id.btn_share)!!
        btnTimer = view.findViewById<ConstraintLayout>(R.id.btn_timer)!!
        btnRecordings = view.findViewById<ConstraintLayout>(R.id.btn_recording_list)!!
        btnCarMode = view.findViewById<ConstraintLayout>(R.id.btn_car_mode)!!
    }

    fun showDialog() {
        initView()
        setWidow()
    }

    private fun initView() {
        btnShare.setOnClickListener {
            callBack.onShare()
            dismiss()
        }
        btnTimer.setOnClickListener {
            callBack.onTimer()
            dismiss()
        }
        btnRecordings.setOnClickListener {
            callBack.onRecordingList()
            dismiss()
        }
        btnCarMode.setOnClickListener {
            callBack.onCarMode()
            dismiss()
        }
    }

    private fun setWidow() {
        // Focusable lets the popup receive key events such as back.
        isFocusable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The inflated menu is set as content before showOnAnchor, so the window shows it.
        contentView = view
        // vertical and horizontal position codes of RelativePopupWindow
        showOnAnchor(
            viewAnchor,
            2,
            1
        )
    }

    /**
     * Implemented by the caller; each method runs on its button's click, just before the popup is
     * dismissed.
     */
    interface Callback {
        fun onShare()
        fun onTimer()
        fun onRecordingList()
        fun onCarMode()
    }
}
