/*
 * Registers one shared MainUtils in Koin, built from the Koin-registered Android context.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val mainModule = module {
    single { MainUtils(androidContext())}
}
