package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PremDao {

    /**
     * Emits the row now and after every change; null while none was stored.
     */
    @Query("SELECT * FROM prem WHERE id = 1")
    fun getPremFlow(): Flow<Prem?>

    @Query("SELECT * FROM prem WHERE id = 1")
    suspend fun getPrem(): Prem?

    /**
     * Replaces the single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePrem(prem: Prem)
}
