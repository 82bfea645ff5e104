/*
 * Keeps the saved favorite stations in a state flow so the UI can observe them. The init block
 * sets up PreferenceUtils, loads the list once on an IO coroutine and registers a preference
 * listener that reloads it whenever the favorites key changes. getRadioFavState turns that shared
 * flow into a per-station favorite flag.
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

class FavChanelObserver(private val context: Context){

    private val localScope = CoroutineScope(Dispatchers.IO)
    private val _favStateFlow = MutableStateFlow<List<ItemRadio>>(emptyList())
    val favStateFlow = _favStateFlow as StateFlow<List<ItemRadio>>

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. Only the
     * favorites key triggers a reload, and the whole list is read again through PreferenceUtils.
     */
    var listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "fm.radio.amradio.liveradio.radiostation.music.livefavorite_list_saved" -> {
                localScope.launch {
                    val list = PreferenceUtils.getFavoriteList()
                    _favStateFlow.emit(list!!)
                }
            }
        }
    }

    init {
        // Must run before PreferenceUtils is used to load the list or to register the listener.
        PreferenceUtils.init(context)
        localScope.launch {
            val list = PreferenceUtils.getFavoriteList()
            Log.d("FavChanelObserverTAG", "list: $list")
            _favStateFlow.emit(list!!)
        }
        PreferenceUtils.preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun getRadioFavState(itemRadio: ItemRadio): Flow<Boolean> {
        // Membership uses ItemRadio equality, and the result re-evaluates on every list the state
        // flow emits.
        return favStateFlow.map { list -> list.contains(itemRadio) }
    }
}
