package fm.radio.amradio.liveradio.radiostation.music.live.api.models

import com.google.gson.annotations.SerializedName

/**
 * One station of the directory, as Gson reads it. Every field may be missing or null in the JSON.
 */
data class RadioStationDTO(
    @SerializedName("stationuuid") val stationuuid: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("url_resolved") val urlResolved: String? = null,
    @SerializedName("favicon") val favicon: String? = null,
    @SerializedName("tags") val tags: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("countrycode") val countryCode: String? = null,
    @SerializedName("votes") val votes: Int = 0,
    @SerializedName("codec") val codec: String? = null,
    @SerializedName("bitrate") val bitrate: Int = 0,
    @SerializedName("clickcount") val clickCount: Int = 0,
)
