/*
 * Sets a child's height to this view's measured height minus a dp offset, after both views have
 * been laid out.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils.ext

import android.content.res.Resources
import android.view.View

fun View.updateHeightWithOffset(child: View, offsetDp: Int) {
    post {
        child.post {
            val parentHeight = measuredHeight
            // The offset uses the system density. For example, 16 dp at density 2 gives 32 px, so
            // a parent of 800 px leaves the child 768 px.
            val offsetPixels = (offsetDp * Resources.getSystem().displayMetrics.density).toInt()
            val layoutParams = child.layoutParams
            layoutParams.height = parentHeight - offsetPixels
            child.layoutParams = layoutParams
        }
    }
}
