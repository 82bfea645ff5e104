package com.tordazo.supremo.supremo.model

/**
 * How a unit's ad slot is kept. POOL (the default) takes the slot from the shared AdCatchPool, so
 * an ad loaded before a rebuild is still there afterwards. NONE gives the unit a fresh slot on
 * every build.
 */
enum class CatchStrategy {
    NONE,
    POOL
}
