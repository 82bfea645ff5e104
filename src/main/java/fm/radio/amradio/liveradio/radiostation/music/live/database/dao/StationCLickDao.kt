/*
 * Room data-access interface for the StationsClickModel table. It can read all rows or one row by
 * id, insert rows, delete one row, or clear the table. Insert uses Room's default abort strategy,
 * so inserting an id that already exists throws.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import fm.radio.amradio.liveradio.radiostation.music.live.database.entities.StationsClickModel

@Dao
interface StationCLickDao {

    @Query("SELECT * FROM StationsClickModel")
    fun getAll(): List<StationsClickModel>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM StationsClickModel WHERE id=:stationClickIds")
    fun getById(stationClickIds: Int): StationsClickModel?

    @Insert
    fun insert(vararg stationClick: StationsClickModel)

    /**
     * Room matches the row to delete by its primary key id alone.
     */
    @Delete
    fun delete(stationClick: StationsClickModel)

    @Query("DELETE FROM StationsClickModel")
    fun deleteAll()

}
