/*
 * Converts station DTOs from the API into ItemRadio objects, copying the uuid, name, favicon and
 * stream url.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api

import fm.radio.amradio.liveradio.radiostation.music.live.api.models.RadioStationDTO
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

object DataAdapter {

    fun convertApiStationToRadioItem(radio: List<RadioStationDTO>): ArrayList<ItemRadio> {
        val list = arrayListOf<ItemRadio>()

        // If a conversion throws, the loop stops and the items built so far are returned.
        try {
            radio.forEach {
                list.add(
                    ItemRadio().apply {
                        radio_id = it.stationuuid
                        radio_name = it.name
                        radio_image = it.favicon
                        radio_url = it.url
                    }
                )
            }

        } catch (e: Exception) {

        }
        return list

    }

}
