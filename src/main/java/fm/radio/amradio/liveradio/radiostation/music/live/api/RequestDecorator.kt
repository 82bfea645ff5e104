/*
 * Wraps RequestMaker for station lookups by id and turns its listener callbacks into
 * CallBackRequest calls. On error the message is dropped and onFail is called. On success the page
 * count is ignored, and onSuccessfully gets the list run through getAdapterList plus the unchanged
 * API list.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api

import android.content.Context
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList

class RequestDecorator(val context:Context) {

    val requestMaker = RequestMaker(context)

    interface CallBackRequest {

        fun onSuccessfully(resultList: ArrayList<ItemRadio>, listRadio: ArrayList<ItemRadio>)

        fun onFail()
    }

    fun getStationsByIds(callBack: CallBackRequest, listIds: ArrayList<String>) {
        requestMaker.getStationsByIds(object : RequestMaker.CallBackListStation {

            override fun error(errorMessage: String) {
                callBack.onFail()
            }

            override fun successfully(
                listStationModelApi: ArrayList<ItemRadio>,
                totalPages: Int
            ) {
                val list = getAdapterList(listStationModelApi)
                callBack.onSuccessfully(list, listStationModelApi)
            }

        }, listIds)
    }

}
