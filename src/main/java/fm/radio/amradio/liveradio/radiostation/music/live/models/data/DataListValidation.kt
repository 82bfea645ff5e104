/*
 * Reads the saved favorite or recent station lists from PreferenceUtils, turns them into lists of
 * radio_id values and decides whether a given id list still matches the stored one. It also adds
 * entries: a recent station is both stored and posted to the RadioSingle instance, while a
 * favorite is only stored.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.data

import android.content.Context
import fm.radio.amradio.liveradio.radiostation.music.live.models.DataBaseType
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual

object DataListValidation {
    fun getLocalList(
        context: Context,
        type: DataBaseType
    ): ArrayList<ItemRadio> { // returns the stored favorite list, or the recent list for any other type
        val responseLocalList: ArrayList<ItemRadio>
        when (type) {
            DataBaseType.FAVORITE -> {
                responseLocalList = PreferenceUtils.getFavoriteList()
            }
            else -> {
                responseLocalList = PreferenceUtils.getRecentList()
            }
        }
        return responseLocalList
    }

    fun createListIds(localList: List<ItemRadio>): ArrayList<String> {

        val list = ArrayList<String>(localList.size)

        for (curent in localList) {

            list.add(curent.radio_id)
        }

        // Ids keep the order and any duplicates of localList; the result is a new copy of the
        // built list.
        return ArrayList(list)
    }

    fun idsNeedUpdate(listIds: ArrayList<String>, localList: ArrayList<ItemRadio>): Boolean {
        val localIds = ArrayList<String>()
        for (curent in localList) {
            localIds.add(curent.radio_id)
        }
        // An empty localList always counts as needing an update, even when listIds is empty too.
        return localIds.isEmpty() || !listIds.isEqual(localIds)
    }

    fun addRecent(itemRadio: ItemRadio) {

        PreferenceUtils.addRecent(itemRadio)
        // The item is stored before it is posted.
        RadioSingle.getInstance().postValueRecent(itemRadio)
    }

    fun addFavorite(itemRadio: ItemRadio): Boolean {

        // Passes on the Boolean that PreferenceUtils returns, unchanged.
        return PreferenceUtils.addFavorite(itemRadio)

    }

}
