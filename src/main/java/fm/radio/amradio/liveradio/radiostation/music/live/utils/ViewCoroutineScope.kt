/*
 * Binds a main-thread coroutine scope to a view's attachment, which the viewScope extension keeps
 * in a view tag. On detach, the scope cancels its coroutines, clears the tag and unregisters
 * itself.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.view.View

import fm.radio.amradio.liveradio.radiostation.music.live.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    /**
     * With SupervisorJob, a failing child coroutine does not cancel its sibling coroutines.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main


    override fun onViewAttachedToWindow(view: View) { /* noop */
    }

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel()
        view.setTag(R.string.view_coroutine_scope, null) // remove it from the view's tag
        view.removeOnAttachStateChangeListener(this)
    }
}

fun getViewScope(view: View): CoroutineScope = view.viewScope
