/*
 * Filters a list of radio stations by the genre saved in preferences. createListWithGenre reads
 * the current genre, and its first search key picks the path: a non-empty key keeps only stations
 * whose genres overlap the genre's search keys, while an empty key copies every station. Both
 * paths return a new ArrayList and do not change the input list.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.data

import android.content.Context
import fm.radio.amradio.liveradio.radiostation.music.live.models.GenreModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import java.util.ArrayList
import java.util.Collections

object SearchGenre {

    private fun searchExistGenre(currentGenre: GenreModel, stationModel: ArrayList<ItemRadio>): ArrayList<ItemRadio> {

        val filterList: ArrayList<ItemRadio> = arrayListOf()

        stationModel.forEach { radio ->
            if (!Collections.disjoint(radio.genreList, currentGenre.keySearch)) {
                filterList.add(radio)
            }
        }

        return filterList
    }

    /**
     * Copies every station in its original order, so the caller gets its own list.
     */
    private fun searchOtherGenre(stationModel: ArrayList<ItemRadio>, context: Context): ArrayList<ItemRadio> {

        val filterList: ArrayList<ItemRadio> = arrayListOf()

        stationModel.forEach { radio ->
            filterList.add(radio)
        }

        return filterList
    }

    fun createListWithGenre(stationModel: ArrayList<ItemRadio>, context: Context): ArrayList<ItemRadio> {


        val currentGenre = PreferenceUtils.getCurrentGenre()

        // keySearch must hold at least one entry, because only index 0 is read to choose the path.
        return if (currentGenre.keySearch[0] != "") {
            searchExistGenre(currentGenre, stationModel)
        } else {
            searchOtherGenre(stationModel, context)
        }

    }

}
