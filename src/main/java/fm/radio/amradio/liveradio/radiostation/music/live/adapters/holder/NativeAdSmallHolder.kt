/*
 * View holder for a small native ad item that wraps the given view.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.view.View

class NativeAdSmallHolder(val view:View): BaseViewHolder(view) {
}
