package com.tordazo.supremo.supremo.base

import android.os.Handler
import android.os.Looper

/**
 * Show calls made before the SDK instance exists. Each call runs once: when runAll replays the
 * queue, or when its delay (ms) has passed, whichever comes first.
 */
internal class StackCallAd {
    private val handler = Handler(Looper.getMainLooper())
    private val calls = ArrayList<Runnable>()

    fun addCall(ads: () -> Unit, delay: Int) {
        lateinit var call: Runnable
        call = Runnable {
            synchronized(calls) { calls.remove(call) }
            ads()
        }
        synchronized(calls) { calls.add(call) }
        handler.postDelayed(call, delay.toLong())
    }

    fun runAll() {
        val pending = synchronized(calls) { ArrayList(calls) }
        pending.forEach {
            handler.removeCallbacks(it)
            it.run()
        }
    }
}
