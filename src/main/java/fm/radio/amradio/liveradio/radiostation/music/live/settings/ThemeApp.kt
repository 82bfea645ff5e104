/*
 * Keeps the app's light or dark theme in PreferenceUtils and applies it through AppCompatDelegate
 * night modes, treating a missing stored value as LIGHT. changeTheme flips the stored theme, sends
 * an analytics event, applies the matching night mode and then restarts from the splash screen.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.settings

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

class ThemeApp(val context: Context) {

    /**
     * Runs on construction so every later theme read and write finds preferences already
     * initialized.
     */
    init {
        PreferenceUtils.init(context)
    }

    private fun getCurrentTheme(): ThemeType {
        return PreferenceUtils.getAppTheme() ?: ThemeType.LIGHT
    }

    private fun setCurrentTheme(appTheme: ThemeType) =
        PreferenceUtils.setAppTheme(appTheme)

    /**
     * Failures are printed and swallowed, so theme switching carries on without crashing.
     */
    private fun setUiMode(nightMode: Int) {
        try {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun changeTheme() {
        // Change theme

        when (getCurrentTheme()) {
            ThemeType.LIGHT -> {
                setCurrentTheme(ThemeType.DARK)
                EventUtil.sendEvent(context, "Setting_darkmode_on")

            }
            ThemeType.DARK -> {
                setCurrentTheme(ThemeType.LIGHT)
                EventUtil.sendEvent(context, "Setting_darkmode_off")

            }
        }
        // Must follow the store above, because setCurrentThemeUi reads the new theme back from
        // preferences.
        setCurrentThemeUi()

        IntentHelper.startSplash(context)
    }

    /**
     * Flips only the stored theme, DARK to LIGHT and otherwise to DARK, without sending an event
     * or applying any UI mode.
     */
    fun checkTheme(){
        val isCurrentThemeBoolean = getCurrentThemeBoolean()
        if (isCurrentThemeBoolean)
            setCurrentTheme(ThemeType.LIGHT)
        else if (!isCurrentThemeBoolean)
            setCurrentTheme(ThemeType.DARK)
    }

    fun getCurrentThemeBoolean(): Boolean {
        // get theme current
        return (PreferenceUtils.getAppTheme() ?: ThemeType.LIGHT) == ThemeType.DARK
    }

    fun setCurrentThemeUi() {
        Log.d("tagData", "currentTheme ${getCurrentTheme()}")
        // Below Android 10 the non-night mode is always used, whatever theme is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("tagData", "currentTheme ${getCurrentTheme()}")
            when (getCurrentTheme()) {
                ThemeType.LIGHT -> setUiMode(AppCompatDelegate.MODE_NIGHT_NO)
                ThemeType.DARK -> setUiMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

        } else {
            setUiMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    enum class ThemeType(val id: Int) {

        DARK(0),
        LIGHT(1);

        companion object {
            private val map = ThemeType.entries.associateBy(ThemeType::id)
            /**
             * Unknown ids fall back to LIGHT: get(0) gives DARK, while get(1) and get(7) both give
             * LIGHT.
             */
            fun get(value: Int) = map[value]  ?: LIGHT
        }
    }
}
