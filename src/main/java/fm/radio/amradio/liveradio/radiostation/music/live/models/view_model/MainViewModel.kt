/*
 * Passes main-screen events between UI parts: the last resumed screen is held as LiveData, while
 * slide-bar and navigation requests are sent as shared flows from viewModelScope.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    init {
        Log.d("MainViewModelTAG", "init ----> ")
    }
    /**
     * LiveData keeps the latest value and replays it to observers that attach later.
     */
    private val frResume = MutableLiveData<ScreenMain>()
    val fragmentResume: LiveData<ScreenMain> get() = frResume
    /**
     * A default MutableSharedFlow has no replay or buffer, so an emission with no active collector
     * is dropped, and otherwise emit suspends until every collector receives it.
     */
    private val _openSlideBar = MutableSharedFlow<Boolean>()
    val openSlideBar: SharedFlow<Boolean> get() = _openSlideBar
    private val _navigationSharedFlow = MutableSharedFlow<NavigationData>()
    val navigationSharedFlow: SharedFlow<NavigationData> get() = _navigationSharedFlow

    /**
     * Launching in viewModelScope lets the suspending emit run without blocking the caller, and it
     * is cancelled once the ViewModel is cleared.
     */
    fun openSlideBar() {
        viewModelScope.launch {
            _openSlideBar.emit(true)
        }
    }

    fun setNavigation(position:Int, isNeedUpdate: Boolean) {
        Log.d("MainViewModelTAG", "setNavigation ----> position: $position, isNeedUpdate: $isNeedUpdate")
        viewModelScope.launch {
            _navigationSharedFlow.emit(NavigationData(position, isNeedUpdate))
        }
    }

    /**
     * Setting value directly must happen on the main thread; with no argument the screen defaults
     * to LOCAL.
     */
    fun setResume(screenMain: ScreenMain = ScreenMain.LOCAL) {
        frResume.value = screenMain
    }


}
