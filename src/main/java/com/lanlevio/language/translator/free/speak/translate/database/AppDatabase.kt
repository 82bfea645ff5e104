/*
 * Room database at schema version 1 holding the prem table, reached through premDao.
 */
package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Prem::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun premDao(): PremDao
}
