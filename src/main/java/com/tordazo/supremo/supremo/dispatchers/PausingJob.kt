package com.tordazo.supremo.supremo.dispatchers

import com.tordazo.supremo.supremo.dispatchers.internal.PausingDispatchQueue
import kotlinx.coroutines.Job

/**
 * A Job whose coroutine can be paused: while paused, the coroutine does not start or go on after
 * a suspension; resume lets it continue. Cancellation and children are those of the wrapped job.
 */
internal class PausingJob(
    private val job: Job,
    private val queue: PausingDispatchQueue
) : Job by job {

    fun pause() {
        queue.pause()
    }

    fun resume() {
        queue.resume()
    }
}
