/*
 * Wraps a flow of nullable Prem records so that each collector receives a non-null Prem, with
 * every null emission replaced by a default Prem.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import com.lanlevio.language.translator.free.speak.translate.database.Prem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventMapFlow(
    private val source: Flow<Prem?>
) : Flow<Prem> {
    override suspend fun collect(collector: FlowCollector<Prem>) {
        source.collect(
            AdEventMapCollector(
                collector
            )
        )
    }

}
