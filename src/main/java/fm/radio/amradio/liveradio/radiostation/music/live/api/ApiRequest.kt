/*
 * Declares the Retrofit HTTP endpoints the app calls: the country list, station searches, paged
 * station lists for one country, the most-clicked stations worldwide, a lookup by station uuids,
 * the user's own country and an upload of station view counts. Each method returns a Call that
 * runs only once the caller executes or enqueues it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api

import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryUser
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.RadioStationDTO
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.StationViewList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiRequest {
    companion object {
        /**
         * Default limit for the paged station calls and the top-stations call.
         */
        const val LIMIT_RADIO_STATIONS_BY_PAGE = 25
    }

    @GET("/json/countries")
    fun getRadioCountries(): Call<List<CountryModelApi>>

    @POST("/json/stations/search")
    fun getSearchListCountry(@Query(value = "country") country: String, @Query(value = "name") query: String): Call<List<RadioStationDTO>>

    @GET("/json/stations/bycountrycodeexact/{countryCode}")
    fun getStationsByCountryCode(@Path(value = "countryCode") countryCode: String, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int = LIMIT_RADIO_STATIONS_BY_PAGE): Call<List<RadioStationDTO>>

    @GET("/json/stations/bycountryexact/{country}")
    fun getStationsByCountry(@Path(value = "country") country: String, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int = LIMIT_RADIO_STATIONS_BY_PAGE): Call<List<RadioStationDTO>>

    @GET(value = "/json/stations")
    fun getAllStationsByCountry(@Query(value = "country") country: String): Call<List<RadioStationDTO>>

    /**
     * The fixed order and reverse parameters stay in the path; Retrofit appends limit after them.
     */
    @GET(value = "/json/stations?order=clickcount&reverse=true")
    fun getWorldTopStations(@Query(value = "limit") limit: Int = LIMIT_RADIO_STATIONS_BY_PAGE): Call<List<RadioStationDTO>>

    @POST(value = "/json/stations/byuuid")
    fun getStationsByIds(@Query(value = "uuids") ids: String): Call<List<RadioStationDTO>>

    @Headers(value = ["Content-Type:application/json"])
    @GET(value = "json")
    fun getUserCountry(): Call<CountryUser>

    /**
     * Void body: only the response status carries information.
     */
    @POST("/api/views")
    fun postStationViews(@Body stationsViews: StationViewList): Call<Void>


}
