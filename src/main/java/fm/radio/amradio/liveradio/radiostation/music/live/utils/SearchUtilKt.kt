/*
 * Turns a flow of station lists into a search-filtered flow. Whenever either the search text or
 * the station list emits, combine yields the full list for an empty query, otherwise only the
 * stations whose radio_name contains the text, ignoring case.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

fun StateFlow<List<ItemRadio>>.withSearchFilter(
    searchFlow: StateFlow<String>
): Flow<List<ItemRadio>> {
    val allRadioStationsFlow = this@withSearchFilter

    return combine(searchFlow, allRadioStationsFlow, { search, allRadioStations ->
        if (search == "") {
            allRadioStations
        } else {
            // The filter runs on the IO dispatcher so large lists are not scanned on the
            // collector's context.
            withContext(Dispatchers.IO) {
                allRadioStations.filter {
                    it.radio_name.contains(search, true)
                }
            }
        }
    })
}
