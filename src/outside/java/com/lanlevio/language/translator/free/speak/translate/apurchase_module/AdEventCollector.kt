/*
 * Copies the prIdNeeded value of each collected Prem into the purchase service's ad-event live
 * value, holding the service's mutex during every write.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module

import com.lanlevio.language.translator.free.speak.translate.database.Prem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class AdEventCollector(
    private val service: PurchaseService
) : FlowCollector<Prem> {
    override suspend fun emit(value: Prem) {
        service.adEventLiveDataMutex.withLock {
            service._adEventLiveData.value = value.prIdNeeded
        }
    }

}
