/*
 * Room entity holding a view count per station, keyed by an id the caller supplies, not generated.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StationsClickModel(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val views: Int = 0
) {
    override fun toString(): String {
        return "StationClickModel(id=$id, views=$views)"
    }
}
