/*
 * Gson fills these from a country's JSON keys, taking code from iso_3166_1.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api.models

import com.google.gson.annotations.SerializedName

data class CountryModelApi(
    @SerializedName("name") val name: String,
    @SerializedName("iso_3166_1") val code: String,
    @SerializedName("stationcount") val stationCount: Int,
)
