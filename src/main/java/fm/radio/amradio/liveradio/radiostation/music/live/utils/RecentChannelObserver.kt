/*
 * Keeps a StateFlow of the recent-station list, read from PreferenceUtils when the observer is
 * built and read again whenever the saved recent-list preference changes. Both reads run on an IO
 * coroutine, so the flow holds an empty list until the first emit lands. Callers can collect the
 * whole list, or use getRadioRecentState to track whether one station is in it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RecentChannelObserver(private val context: Context) {

    private val _recentStateFlow = MutableStateFlow<List<ItemRadio>>(listOf())
    val recentStateFlow: StateFlow<List<ItemRadio>> = _recentStateFlow

    private val localScope = CoroutineScope(Dispatchers.IO)

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. Changes to
     * any other key are ignored, so only a rewrite of the recent list triggers a reload.
     */
    var listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPrefs, key ->
        if (key == "fm.radio.amradio.liveradio.radiostation.music.liverecent_list_saved") {
            localScope.launch {
                val recentList = PreferenceUtils.getRecentList()
                _recentStateFlow.emit(recentList!!)
            }
        }
    }

    fun getRadioRecentState(itemRadio: ItemRadio): Flow<Boolean> {
        // Membership uses ItemRadio equality, so it is true only when the list holds an item equal
        // to the given one. The result updates each time the list is re-emitted.
        return recentStateFlow.map { recentList -> recentList.contains(itemRadio) }
    }

    init {
        // Must run first, because both the launched load and the listener registration below go
        // through PreferenceUtils.
        PreferenceUtils.init(context)
        localScope.launch {
            val recentList = PreferenceUtils.getRecentList()
            Log.d("FavChanelObserverTAG", "list: ${recentList}")

            _recentStateFlow.emit(recentList!!)
        }

        // register the listener
        PreferenceUtils.preferences.registerOnSharedPreferenceChangeListener(listener)

    }
}
