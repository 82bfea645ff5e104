/*
 * Registers MusicRecognition with Koin for dependency injection.
 */
package com.tordazo.shazam

import com.tordazo.shazam.core.MusicRecognition
import org.koin.dsl.module

val shazamModule = module {
    // Koin creates one instance and reuses it.
    single { MusicRecognition() }
}
