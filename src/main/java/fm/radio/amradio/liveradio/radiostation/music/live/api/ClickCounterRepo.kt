package fm.radio.amradio.liveradio.radiostation.music.live.api

import android.content.Context

import fm.radio.amradio.liveradio.radiostation.music.live.api.models.StationViewList
import fm.radio.amradio.liveradio.radiostation.music.live.database.AppDatabase
import fm.radio.amradio.liveradio.radiostation.music.live.database.entities.StationsClickModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Serialises reads and writes of the stored click counts across all repo instances.
private val clickLock = Mutex()

class ClickCounterRepo(val context: Context) {

    private val dataBase by lazy { AppDatabase.getDatabase(context).stationClickDao() }
    private val requestMaker by lazy { RequestMaker(context) }


    fun addStation(selectedStation: ItemRadio) {
        BaseUtils.scopeIO.launch { clickLock.withLock {
            // Ids that do not parse as Int all fall back to 0 and share one counter row.
            val id = selectedStation.radio_id.toIntOrNull() ?: 0
            // A station with no stored row starts at 1; otherwise the stored views are written
            // back plus one.
            // The old row is removed first, since insert aborts on a duplicate id.
            val count = dataBase.getById(id)?.also { dataBase.delete(it) }?.views ?: 0
            dataBase.insert(StationsClickModel(id, count + 1))
        } }
    }


    // Sends the stored click counts and clears them afterwards
    fun sendToApi(): Job = BaseUtils.scopeIO.launch { clickLock.withLock {
        val all = dataBase.getAll()
        if (!all.isNullOrEmpty()) {
            // Rows are deleted only after the send call returns, and only when something was read.
            requestMaker.sendClickStation(StationViewList.convert(all))
            dataBase.deleteAll()
        }
    } }


}
