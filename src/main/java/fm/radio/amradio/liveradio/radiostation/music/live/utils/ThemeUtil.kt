/*
 * Keeps the light or dark theme choice in Paper under "paper_theme_mode_radio" and applies it. A
 * stored THEME_DEFAULT means the theme follows the system night mode. isLightTheme resolves the
 * theme and is shared by both entry points. changeNightMode flips the theme, stores the choice,
 * applies it and relaunches SplashActivity. setNightMode reapplies the resolved theme without
 * storing anything.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate

import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity

import io.paperdb.Paper

/**
 * Runs once the interstitial callback fires, then relaunches SplashActivity so the new mode takes
 * effect.
 */
fun changeNightMode(context: Activity)
{
    // The cast throws if context is not a ComponentActivity.
    AdsSupport.showInter(context as ComponentActivity) {
        val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        when {
            // True means light is in effect now, so this switches to dark; the stored value stops
            // isLightTheme from following the system.
            isLightTheme(context) -> {
                EventUtil.sendEvent(context, "Setting_darkmode_on")
                Paper.book().write("paper_theme_mode_radio", Constant.THEME_DARK)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                // Both the AppCompat default and the system UiModeManager mode are set, so the two
                // stay in step.
                uiManager.nightMode = UiModeManager.MODE_NIGHT_YES
            }
            else -> {
                EventUtil.sendEvent(context, "Setting_darkmode_off")
                Paper.book().write("paper_theme_mode_radio", Constant.THEME_LIGHT)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                uiManager.nightMode = UiModeManager.MODE_NIGHT_NO
            }
        }
        // No flags are set and context is not finished, so the current activity stays under the
        // new SplashActivity.
        context.startActivity(Intent(context, SplashActivity::class.java))
    }
}

// Returns true when the light theme is in effect (stored choice, or the system mode if none was stored)
fun isLightTheme(context:Context): Boolean {
    return when {
        // An unset key reads as THEME_DEFAULT, so a missing value and an explicit default both
        // defer to the system mode.
        Paper.book().read<Int>("paper_theme_mode_radio", Constant.THEME_DEFAULT) == Constant.THEME_DEFAULT -> {
            getSystemTheme(context) == Constant.THEME_LIGHT
        }
        else -> {
            // Any stored value other than THEME_LIGHT, such as THEME_DARK, gives false.
            return Paper.book().read<Int>("paper_theme_mode_radio", Constant.THEME_DEFAULT) == Constant.THEME_LIGHT
        }
    }
}

private fun getSystemTheme(context:Context): Int {
    // Only the night bits of uiMode count: UI_MODE_NIGHT_YES gives dark, while NIGHT_NO and
    // NIGHT_UNDEFINED both give THEME_LIGHT.
    return if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
        Constant.THEME_DARK
    } else {
        Constant.THEME_LIGHT
    }
}

fun setNightMode(context: Activity) {
    try {
        val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // From API 29 (Q) the resolved theme is applied. Below that, light is forced whatever was
        // stored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (isLightTheme(context)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                uiManager.nightMode = UiModeManager.MODE_NIGHT_NO
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                uiManager.nightMode = UiModeManager.MODE_NIGHT_YES
            }
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            uiManager.nightMode = UiModeManager.MODE_NIGHT_NO
        }

    }catch (e:Exception){
        // Any exception is only printed, so steps before the failing one stay applied.
        e.printStackTrace()
    }



}
