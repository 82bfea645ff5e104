/*
 * Creating an instance applies Remote Config settings to the shared instance; fetch() only sets a
 * one-hour minimum fetch interval and requests no values.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class CustomRemoteConfig {

    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    companion object {
    }

    init {
        fetch()
    }

    private fun fetch() {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }
}
