package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The single premium row (id is always 1). prIdNeeded is true while the user is not premium.
 */
@Entity(tableName = "prem")
data class Prem(
    @PrimaryKey val id: Int = 1,
    val prIdNeeded: Boolean = true
) {
    /**
     * free = false stores a premium user.
     */
    @Ignore
    constructor(free: Boolean) : this(prIdNeeded = free)
}
