/*
 * Keeps the user's theme choice (SYSTEM, DAY or NIGHT) in a private SharedPreferences file and
 * applies it through AppCompatDelegate's default night mode. The appTheme property reads and
 * writes that stored choice. changeAppThemeAutomatically flips the theme currently in effect,
 * saves the new choice and applies it to the given activity. refreshAppTheme reapplies either the
 * stored choice or a passed one, resolving SYSTEM to day or night from the context's current
 * uiMode.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

class ThemeHelper(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Falls back to SYSTEM when nothing is stored. A stored name that is not an AppTheme makes
     * valueOf throw IllegalArgumentException.
     */
    private var appTheme: AppTheme
        get() = AppTheme.valueOf(preferences.getString(KEY_APP_THEME, AppTheme.SYSTEM.name) ?: AppTheme.SYSTEM.name)
        set(value) {
            // With apply, the disk write happens in the background, but the next read through the
            // getter already sees the new value.
            preferences.edit().putString(KEY_APP_THEME, value.name).apply()
        }

    /**
     * The choice is saved before it is applied, so a later refreshAppTheme without an argument
     * picks up the new one.
     */
    private fun changeAppTheme(appCompatActivity: AppCompatActivity, appTheme: AppTheme) {
        updatePreferences(appTheme)
        refreshAppTheme(appCompatActivity, appTheme)
    }

    /**
     * Toggles the effective theme. For example, a stored SYSTEM on a device in night mode resolves
     * to NIGHT, so DAY is saved and applied. After any toggle the stored choice is DAY or NIGHT.
     */
    fun changeAppThemeAutomatically(appCompatActivity: AppCompatActivity) {
        when (getCurrentTheme()) {
            AppTheme.DAY -> changeAppTheme(appCompatActivity, AppTheme.NIGHT)
            AppTheme.NIGHT -> changeAppTheme(appCompatActivity, AppTheme.DAY)
            AppTheme.SYSTEM -> changeAppTheme(appCompatActivity, AppTheme.NIGHT)
        }
    }

    fun refreshAppTheme(appCompatActivity: AppCompatActivity, appTheme: AppTheme? = null) {
        val theme = appTheme ?: this.appTheme
        when (theme) {
            AppTheme.DAY -> setDayTheme(appCompatActivity)
            AppTheme.NIGHT -> setNightTheme(appCompatActivity)
            AppTheme.SYSTEM -> setSystemTheme(appCompatActivity)
        }
    }

    /**
     * Resolves SYSTEM through the configuration, so the result is only ever DAY or NIGHT.
     */
    fun getCurrentTheme(): AppTheme {
        return when (appTheme) {
            AppTheme.DAY -> AppTheme.DAY
            AppTheme.NIGHT -> AppTheme.NIGHT
            AppTheme.SYSTEM -> if (isSystemNightTheme()) AppTheme.NIGHT else AppTheme.DAY
        }
    }

    private fun updatePreferences(appTheme: AppTheme) {
        this.appTheme = appTheme
    }

    private fun setDayTheme(appCompatActivity: AppCompatActivity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        appCompatActivity.delegate.applyDayNight()
    }

    private fun setNightTheme(appCompatActivity: AppCompatActivity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        appCompatActivity.delegate.applyDayNight()
    }

    /**
     * SYSTEM is turned into an explicit YES or NO mode, fixed by the uiMode at the moment of the
     * call.
     */
    private fun setSystemTheme(appCompatActivity: AppCompatActivity) {
        if (isSystemNightTheme()) setNightTheme(appCompatActivity)
        else setDayTheme(appCompatActivity)
    }

    fun isSystemNightTheme(): Boolean {
        // Masks uiMode down to its night bits before comparing, because the field also holds other
        // mode flags.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    enum class AppTheme {
        SYSTEM,
        DAY,
        NIGHT
    }

    companion object {
        private const val PREFERENCES_NAME = "AppThemePreferences"
        private const val KEY_APP_THEME = "KEY_APP_THEME"
    }
}
