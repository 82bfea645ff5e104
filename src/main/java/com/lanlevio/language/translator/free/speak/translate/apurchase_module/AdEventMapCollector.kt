package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import com.lanlevio.language.translator.free.speak.translate.database.Prem

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each value to the wrapped collector, so downstream collectors never receive null.
 */
class AdEventMapCollector(
    private val collector: FlowCollector<Prem>
) : FlowCollector<Prem?> {
    override suspend fun emit(value: Prem?) {
        // A missing record falls back to a default Prem
        collector.emit(value ?: Prem())
    }

}
