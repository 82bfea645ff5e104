/*
 * Tracks which ad unit ids have a load in flight, keyed by id, so entries sharing an id count as
 * one load.
 */
package com.tordazo.supremo.supremo.units.inter

import com.tordazo.supremo.supremo.model.AdGms

internal class ProgressStack {
    private val listStack = HashMap<String, String>()

    fun add(adGms: AdGms) {
        listStack[adGms.id] = adGms.gmsIdLocal
    }

    fun isLoading(adGms: AdGms): Boolean {
        return listStack.containsKey(adGms.id)
    }

    fun remove(adGms: AdGms) {
        listStack.remove(adGms.id)
    }
}
