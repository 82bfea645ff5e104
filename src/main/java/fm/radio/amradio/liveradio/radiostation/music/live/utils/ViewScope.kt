package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.view.View

import fm.radio.amradio.liveradio.radiostation.music.live.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A scope created while the view is detached is cancelled at once and never cached or registered
 * as a listener.
 */
val View.viewScope: CoroutineScope
    get() = getTag(R.string.view_coroutine_scope) as? CoroutineScope ?: ViewCoroutineScope()
        // Make sure to cancel the new scope if this View is not even attached to the window
        .also {
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(it)
                setTag(R.string.view_coroutine_scope, it)
            } else it.cancel()
        }
