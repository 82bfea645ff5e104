/*
 * Defines a Koin module that provides one shared AdHelper, created as AdHelperImpl from the
 * Android application context.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper

import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdHelperImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val adModule = module {
    single<AdHelper> { AdHelperImpl(androidApplication()) }
}
