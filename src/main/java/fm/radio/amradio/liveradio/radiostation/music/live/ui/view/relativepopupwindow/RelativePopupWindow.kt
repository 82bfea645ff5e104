package fm.radio.amradio.liveradio.radiostation.music.live.ui.view.relativepopupwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * PopupWindow placed relative to an anchor view.
 * vertPos: 0 centred on the anchor, 1 above it, 2 below it.
 * horizPos: 0 centred on the anchor, 1 right edges aligned (opens to the left), 2 left edges aligned.
 */
open class RelativePopupWindow(context: Context) : PopupWindow(context) {

    fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int) {
        val content = contentView ?: return
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = content.measuredWidth
        val popupHeight = content.measuredHeight
        // Offsets count from the anchor's bottom-left corner, as showAsDropDown does.
        val yOff = when (vertPos) {
            1 -> -(anchor.height + popupHeight)
            2 -> 0
            else -> -(anchor.height + popupHeight) / 2
        }
        val xOff = when (horizPos) {
            1 -> anchor.width - popupWidth
            2 -> 0
            else -> (anchor.width - popupWidth) / 2
        }
        showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY)
    }
}
