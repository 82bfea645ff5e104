/*
 * Stores StationsClickModel rows in a Room file named station_clicks, reached through
 * stationClickDao.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import fm.radio.amradio.liveradio.radiostation.music.live.database.dao.StationCLickDao
import fm.radio.amradio.liveradio.radiostation.music.live.database.entities.StationsClickModel

/**
 * Holds the play counts of stations until they are sent. One instance per process.
 */
@Database(entities = [StationsClickModel::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun stationClickDao(): StationCLickDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is built, and
         * the second check stops two threads from building two databases. The application context
         * keeps the instance from holding a screen.
         */
        fun getDatabase(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "station_clicks"
            ).build().also { instance = it }
        }
    }
}
