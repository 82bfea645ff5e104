/*
 * Fetches Firebase Remote Config once per instance and copies three boolean flags into companion
 * fields that can be read without an instance. Construction applies the fetch interval and the
 * in-app defaults, then calls fetchAndActivate. The flags are written only when that succeeds, so
 * they stay false until then. The holiday-sale flag is forced off once the current date is past a
 * fixed cutoff.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase

import com.google.firebase.ktx.Firebase
import fm.radio.amradio.liveradio.radiostation.music.live.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RemoteConfig {

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    private val configSettings = remoteConfigSettings {
        // There is at most one real fetch per hour, and calls within that window use cached
        // values.
        minimumFetchIntervalInSeconds = 60*60
    }

    companion object {
        private const val KEY_CHRISTMAS_MODE = "christmas_sale"
        private const val KEY_ONBOARDING_PAYWALL = "onboarding_paywall"
        private const val KEY_IS_FAKE_ONBOARDING_SLIDES = "is_fake_onboarding_slides"
        private const val NEW_YEAR_DATE = "2024-01-01"

        /**
         * These are shared across all instances, and each successful fetch overwrites them.
         */
        var isChristmasMode: Boolean = false
            private set
        var isOnboardingPaywallShowing: Boolean = false
            private set
        var isFakeOnboardingSlides: Boolean = false
            private set

    }

    init {
        fetch()
    }

    private fun fetch() {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // On failure, the flags keep whatever values they held before.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                isChristmasMode = if(isNewYear(getCurrentDate())) false
                else remoteConfig.getBoolean(KEY_CHRISTMAS_MODE)

                isOnboardingPaywallShowing = remoteConfig.getBoolean(KEY_ONBOARDING_PAYWALL)
                isFakeOnboardingSlides = remoteConfig.getBoolean(KEY_IS_FAKE_ONBOARDING_SLIDES)
            }
        }
    }

    private fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(Calendar.getInstance().time)
    }

    private fun isNewYear(currentDate: String): Boolean {
        // Plain string comparison works because the yyyy-MM-dd format is zero-padded and starts
        // with the year. The cutoff day itself does not count as past it, but the next day does.
        return currentDate > NEW_YEAR_DATE
    }
}
