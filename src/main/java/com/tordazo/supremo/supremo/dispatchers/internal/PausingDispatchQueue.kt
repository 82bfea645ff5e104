package com.tordazo.supremo.supremo.dispatchers.internal

/**
 * Holds the tasks of a pausable coroutine while it is paused and hands them back on resume.
 */
internal class PausingDispatchQueue {
    private val held = ArrayList<Pair<Runnable, (Runnable) -> Unit>>()

    @Volatile
    var isPaused = false
        private set

    fun pause() {
        isPaused = true
    }

    /**
     * Held tasks are dispatched again in their original order.
     */
    fun resume() {
        val toDispatch = synchronized(held) {
            isPaused = false
            ArrayList(held).also { held.clear() }
        }
        toDispatch.forEach { (block, dispatch) -> dispatch(block) }
    }

    /**
     * Runs the task now, or keeps it together with the way to dispatch it again while paused.
     */
    fun runOrHold(block: Runnable, dispatch: (Runnable) -> Unit) {
        synchronized(held) {
            if (isPaused) {
                held.add(block to dispatch)
                return
            }
        }
        block.run()
    }
}
