package com.tordazo.supremo.supremo.units.inter.dsl

/**
 * What to do when an interstitial show ends: the ad was dismissed, or no ad could be shown
 * (not loaded in time, failed, blocked). Handlers run in the order they were added.
 */
class InterstitialCallback {
    private val dismissedOrFailed = ArrayList<() -> Unit>()

    fun onAdDismissedOrFailed(action: () -> Unit) {
        dismissedOrFailed.add(action)
    }

    /**
     * Adds other's handlers at this point of the order; handlers added to other later run too.
     */
    fun plus(other: InterstitialCallback) {
        dismissedOrFailed.add { other.invokeDismissedOrFailed() }
    }

    fun invokeAdDismissed() {
        invokeDismissedOrFailed()
    }

    fun invokeAdFailedToShow() {
        invokeDismissedOrFailed()
    }

    private fun invokeDismissedOrFailed() {
        ArrayList(dismissedOrFailed).forEach { it() }
    }
}

fun buildInterstitialCallback(block: InterstitialCallback.() -> Unit): InterstitialCallback =
    InterstitialCallback().apply(block)
