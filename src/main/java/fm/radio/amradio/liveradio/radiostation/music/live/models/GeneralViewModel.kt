/*
 * Holds three radio station lists and one loading status that covers all of them. On creation it
 * checks the network, then runs three station requests at once through merged flows. Each result
 * goes into its own StateFlow, followed by a Success tagged with that list's type. A separate
 * callback-based path reloads only the top local list when the stored local country differs from
 * the one that path last loaded. All work runs in viewModelScope, so it stops when the ViewModel
 * is cleared.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isNetworkAvailable
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class GeneralViewModel(
    val applicationContext: Context,
    private val requestMaker: RequestMaker,
) : ViewModel() {

    /**
     * One status is shared by all lists, so a Success for one type can be followed by Loading or
     * Error for another; observers must check the DataType carried in each state.
     */
    private val _uiState = MutableStateFlow<UIState>(UIState.Idle)
    val uiState: StateFlow<UIState> = _uiState

    private val _topLocal = MutableStateFlow<List<ItemRadio>>(emptyList())
    val topLocal: StateFlow<List<ItemRadio>> = _topLocal

    private val _topWorld = MutableStateFlow<List<ItemRadio>>(emptyList())
    val topWorld: StateFlow<List<ItemRadio>> = _topWorld

    private val _local = MutableStateFlow<List<ItemRadio>>(emptyList())
    val local: StateFlow<List<ItemRadio>> = _local

    /**
     * Only the callback path in loadTopLocal sets this; loadStations never updates it.
     */
    private var lastLoadedCountryName: String = ""

    init {
        loadStations()
    }

    private fun loadStations() {
        viewModelScope.launch {
            _uiState.emit(UIState.Loading())
            Log.d("loading", "loading all")
            // Connectivity is checked once, before any request; when offline, no list is emitted
            // and all three keep their current values.
            if (!applicationContext.isNetworkAvailable()) {
                _uiState.emit(UIState.Error)
                return@launch
            }

            // merge collects all three flows concurrently, so results arrive in completion order.
            // catch ends the whole merged flow at the first exception, so lists not yet emitted
            // keep their previous values.
            merge(
                loadTopLocalFlow(),
                loadTopWorldFlow(),
                loadLocalFlow()
            ).catch { _uiState.emit(UIState.Error) }.collect { result ->
                when (result) {
                    is GeneralLoadDataResult.TopLocal -> {
                        _topLocal.emit(result.data)
                        _uiState.emit(UIState.Success(DataType.TOP_LOCAL))
                    }

                    is GeneralLoadDataResult.TopWorld -> {
                        _topWorld.emit(result.data)
                        _uiState.emit(UIState.Success(DataType.TOP_WORLD))
                    }

                    is GeneralLoadDataResult.Local -> {
                        _local.emit(result.data)
                        _uiState.emit(UIState.Success(DataType.LOCAL))
                    }
                }
            }

        }

    }

    private fun loadTopLocalFlow(): Flow<GeneralLoadDataResult.TopLocal> = flow {
        // The local country is read when this flow starts, and the deferred request is awaited
        // inside the flow.
        val data = requestMaker.getListByCountryStationDiff(PreferenceUtils.getLocalCountry()).await()
        emit(GeneralLoadDataResult.TopLocal(data))
    }

    private fun loadTopWorldFlow(): Flow<GeneralLoadDataResult.TopWorld> = flow {
        val data = requestMaker.getWorldTopStations()
        emit(GeneralLoadDataResult.TopWorld(data))
    }

    private fun loadLocalFlow(): Flow<GeneralLoadDataResult.Local> = flow {
        val data =
            requestMaker.getListByCountryByPageStationDiffered(PreferenceUtils.getLocalCountry(), 0).await()
        emit(GeneralLoadDataResult.Local(data))
    }

    fun refreshTopLocalIfNeeded() {
        // After a failed load this field is left unchanged, so a later call tries the request
        // again.
        if (PreferenceUtils.getLocalCountry() != lastLoadedCountryName) {
            loadTopLocal()
        }
    }

    private fun loadTopLocal() {
        viewModelScope.launch {
            _uiState.emit(UIState.Loading(DataType.TOP_LOCAL))
            Log.d("loading", "loading top local")
            // The country is captured before the request, so the stored name matches what was
            // requested even if the preference changes meanwhile.
            val localCountry = PreferenceUtils.getLocalCountry()
            try {
                requestMaker.getListByCountryByPageStation(object : RequestMaker.CallBackListStation {
                    override fun successfully(listStationModelApi: java.util.ArrayList<ItemRadio>) {
                        // A new coroutine is launched here so the suspending emits can run from
                        // inside a plain callback method.
                        viewModelScope.launch {
                            _topLocal.emit(listStationModelApi)
                            lastLoadedCountryName = localCountry
                            _uiState.emit(UIState.Success(DataType.TOP_LOCAL))
                        }
                    }

                    override fun error(errorMessage: String) {
                        Log.e("Error", "Error: $errorMessage")
                        viewModelScope.launch(Dispatchers.Main) {
                            _uiState.emit(UIState.Error)
                        }
                    }
                },localCountry!!,0)
            } catch (e: Exception) {
                // This catch only sees exceptions thrown while starting the request, such as the
                // !! on a null country; request failures arrive through error() instead.
                Log.e("Error", "Failed to load top local: ${e.message}")
                _uiState.emit(UIState.Error)
            }
           }

        }


}
