/*
 * Gson-mapped pair of a station id and its view count, both defaulting to null.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api.models

import com.google.gson.annotations.SerializedName

data class StationsViews(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("views")
    var views: Int? = null
)
