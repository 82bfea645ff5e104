/*
 * Turns station and country requests into Retrofit calls on two services, built on first use. One
 * service uses api_base_url; the other uses api_country_url for the user's country. Listener
 * methods enqueue through request, which turns each outcome into one success or one error call.
 * Deferred and suspend methods execute synchronously through stations, which converts the DTOs
 * with DataAdapter. One OkHttpClient and one main Handler live in the companion and are shared by
 * every instance.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.api

import android.content.Context
import android.os.Handler
import android.os.Looper

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.RadioStationDTO
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.StationViewList
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.io.IOException

/**
 * Wraps ApiRequest. Countries are passed by name (as PreferenceUtils stores them). Callbacks run on
 * the main thread; the Deferred and suspend calls run on the IO dispatcher and throw on failure.
 */
class RequestMaker(val context: Context) {

    /**
     * RequestMaker calls the two-argument successfully, whose default drops totalPages and
     * forwards to the one-argument form. A listener overrides whichever form it needs.
     */
    interface CallBackListStation {
        fun error(errorMessage: String)

        // Kotlin callers override this one. It is hidden from Java (whose callers override the
        // two-parameter form), so Java does not have to implement it.
        @JvmSynthetic
        fun successfully(listStationModelApi: ArrayList<ItemRadio>) {
        }

        // RequestMaker always calls this one; by default it hands the list to the one above.
        fun successfully(listStationModelApi: ArrayList<ItemRadio>, totalPages: Int) =
            successfully(listStationModelApi)
    }

    interface CallBackListCountry {
        fun error(errorMessage: String)

        fun successfully(listCountryModelApi: List<CountryModelApi>)
    }

    interface CallBackUserCountry {
        fun error(errorMessage: String)

        // The country name
        fun successfully(country: String)
    }

    companion object {
        private val client by lazy { OkHttpClient() }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }

    private val api by lazy { create(context.getString(R.string.api_base_url)) }
    private val countryApi by lazy { create(context.getString(R.string.api_country_url)) }
    /**
     * SupervisorJob keeps one failed async from cancelling the scope, so later Deferred calls
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * callbackExecutor posts each enqueue callback to the main Handler. This is how request's
     * onResponse and onFailure reach listeners on the main thread.
     */
    private fun create(baseUrl: String): ApiRequest = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor { mainHandler.post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiRequest::class.java)

    fun getUserCountry(callBack: CallBackUserCountry) {
        countryApi.getUserCountry().request(callBack::error) {
            val country = it.country
            // A 2xx answer whose country is null or empty still goes to error, with the fixed
            // message no country.
            if (country.isNullOrEmpty()) callBack.error("no country") else callBack.successfully(country)
        }
    }

    fun getListCountry(callBack: CallBackListCountry) {
        api.getRadioCountries().request(callBack::error) { callBack.successfully(it) }
    }

    fun getListByCountryStation(callBack: CallBackListStation, country: String) {
        api.getAllStationsByCountry(country).request(callBack::error) {
            callBack.successfully(DataAdapter.convertApiStationToRadioItem(it), pages(it.size))
        }
    }

    fun getListByCountryByPageStation(callBack: CallBackListStation, country: String, page: Int) {
        // The second argument is page times LIMIT_RADIO_STATIONS_BY_PAGE: with a limit of 20, page
        // 2 sends 40, and the listener then gets 3 as totalPages.
        api.getStationsByCountry(country, page * ApiRequest.LIMIT_RADIO_STATIONS_BY_PAGE)
            .request(callBack::error) {
                callBack.successfully(DataAdapter.convertApiStationToRadioItem(it), page + 1)
            }
    }

    fun getSearchStation(callBack: CallBackListStation, country: String, pattern: String) {
        api.getSearchListCountry(country, pattern).request(callBack::error) {
            callBack.successfully(DataAdapter.convertApiStationToRadioItem(it), pages(it.size))
        }
    }

    fun getStationsByIds(callBack: CallBackListStation, ids: List<String>) {
        api.getStationsByIds(ids.joinToString(",")).request(callBack::error) {
            callBack.successfully(DataAdapter.convertApiStationToRadioItem(it), pages(it.size))
        }
    }

    /**
     * Failures are not turned into messages here. stations throws, and the exception stays in the
     * Deferred until await rethrows it.
     */
    fun getListByCountryStationDiff(country: String): Deferred<List<ItemRadio>> =
        scope.async { api.getAllStationsByCountry(country).stations() }

    fun getListByCountryByPageStationDiffered(country: String, page: Int): Deferred<List<ItemRadio>> =
        scope.async {
            api.getStationsByCountry(country, page * ApiRequest.LIMIT_RADIO_STATIONS_BY_PAGE).stations()
        }

    suspend fun getWorldTopStations(): List<ItemRadio> =
        withContext(Dispatchers.IO) { api.getWorldTopStations().stations() }

    // Blocking; call it off the main thread. Returns whether the server took the counts.
    fun sendClickStation(stationViewList: StationViewList): Boolean = try {
        // execute blocks the calling thread. Only IOException is caught, so a non-2xx answer gives
        // false and other exceptions propagate.
        api.postStationViews(stationViewList).execute().isSuccessful
    } catch (e: IOException) {
        false
    }

    /**
     * Ceiling division: with a limit of 20, sizes 0, 20 and 41 give 0, 1 and 3 pages.
     */
    private fun pages(size: Int) =
        (size + ApiRequest.LIMIT_RADIO_STATIONS_BY_PAGE - 1) / ApiRequest.LIMIT_RADIO_STATIONS_BY_PAGE

    private fun Call<List<RadioStationDTO>>.stations(): List<ItemRadio> {
        val response = execute()
        // A non-2xx answer becomes an IOException carrying the status code. A 2xx answer with no
        // body yields an empty list.
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
        return DataAdapter.convertApiStationToRadioItem(response.body() ?: emptyList())
    }

    private fun <T> Call<T>.request(onError: (String) -> Unit, onSuccess: (T) -> Unit) {
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // Success needs both a 2xx status and a non-null body, so a 204 answer is reported
                // as error HTTP 204.
                if (response.isSuccessful && body != null) onSuccess(body) else onError("HTTP ${response.code()}")
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network and conversion failures land here, and toString stands in when the
                // throwable has no message, so error never gets null.
                onError(t.message ?: t.toString())
            }
        })
    }
}
