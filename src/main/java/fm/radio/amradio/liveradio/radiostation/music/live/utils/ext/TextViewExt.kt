/*
 * Tints every compound drawable of a TextView with one color resource, and adds underlining while
 * returning the view so calls can be chained.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils.ext

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setDrawablesColor(color: Int) {
    // The color argument is a resource id that is resolved for each drawable, and empty drawable
    // slots are skipped.
    compoundDrawables.forEach { it?.colorFilter =
        PorterDuffColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.SRC_IN) }
}
fun TextView.underline(): TextView {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    return this
}
