/*
 * Koin singleton for the Room AppDatabase; a schema change without a migration recreates it,
 * losing stored data.
 */
package com.lanlevio.language.translator.free.speak.translate.database

import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {
    single<AppDatabase> { Room.databaseBuilder(androidApplication(), AppDatabase::class.java, "AppDatabase").fallbackToDestructiveMigration().build() }
}
