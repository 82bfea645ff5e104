/*
 * Koin module with one CustomRemoteConfig singleton, created eagerly when Koin starts.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import fm.radio.amradio.liveradio.radiostation.music.live.utils.CustomRemoteConfig

import org.koin.dsl.module

val remote_module = module {
    single<CustomRemoteConfig>(createdAtStart = true) { CustomRemoteConfig() }
}
