package com.tordazo.supremo.supremo.dispatchers

import com.tordazo.supremo.supremo.dispatchers.internal.PausingDispatchQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Launches block on this scope's dispatcher (Default when it has none) and returns a job that
 * can pause and resume it.
 */
internal fun CoroutineScope.launchPausing(block: suspend CoroutineScope.() -> Unit): PausingJob {
    val queue = PausingDispatchQueue()
    val parent = coroutineContext[ContinuationInterceptor] as? CoroutineDispatcher ?: Dispatchers.Default
    val job = launch(PausingDispatcher(parent, queue), block = block)
    return PausingJob(job, queue)
}

/**
 * Every task goes through the parent dispatcher; when it comes to run while the queue is paused,
 * it is held and dispatched again on resume.
 */
private class PausingDispatcher(
    private val parent: CoroutineDispatcher,
    private val queue: PausingDispatchQueue
) : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        parent.dispatch(context, Runnable {
            queue.runOrHold(block) { held -> dispatch(context, held) }
        })
    }
}
