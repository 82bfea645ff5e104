/*
 * Wraps station view counts for Gson under the stationsViews key. It turns stored click records
 * into this form by copying each record's id and views, keeping list order.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api.models

import com.google.gson.annotations.SerializedName

import fm.radio.amradio.liveradio.radiostation.music.live.database.entities.StationsClickModel

data class StationViewList(
    @SerializedName("stationsViews")
    var stationsViews: ArrayList<StationsViews> = ArrayList()
) {
    companion object {
        /**
         * An empty list gives a wrapper with an empty stationsViews list. Each entry gets non-null
         * values even though StationsViews allows null.
         */
        fun convert(list: List<StationsClickModel>): StationViewList {
            val stationsViews = arrayListOf<StationsViews>()
            list.forEach {
                stationsViews.add(
                    StationsViews(
                        id = it.id,
                        views = it.views
                    )
                )
            }

            return StationViewList(
                stationsViews = stationsViews
            )
        }
    }
}
