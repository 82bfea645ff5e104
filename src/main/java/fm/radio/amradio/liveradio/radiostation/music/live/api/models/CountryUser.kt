package fm.radio.amradio.liveradio.radiostation.music.live.api.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the country lookup: country is the name (what PreferenceUtils stores), countryCode the
 * ISO code.
 */
data class CountryUser(
    @SerializedName("country") val country: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
)
