/*
 * Picks the widget provider that matches the app theme, with SYSTEM following the system night
 * mode. It can report whether an instance of that provider is on the home screen, and when none
 * is, it asks the launcher to pin one.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeHelper

class SwitchWidgetManager(private val context: Context) {

    private val themeHelper by lazy {
        ThemeHelper(context)
    }

    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    /**
     * Lazy, so the theme is read once per manager; a theme change after first use is not seen by
     * this instance.
     */
    private val widgetProvider: ComponentName by lazy {
        val widgetClass = when (themeHelper.getCurrentTheme()) {
            ThemeHelper.AppTheme.SYSTEM -> if (themeHelper.isSystemNightTheme()) RadioWidgetDark::class.java else RadioWidgetLight::class.java
            ThemeHelper.AppTheme.DAY -> RadioWidgetLight::class.java
            ThemeHelper.AppTheme.NIGHT -> RadioWidgetDark::class.java
        }
        ComponentName(context, widgetClass)
    }

    fun isWidgetOnHomeScreen(): Boolean {
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetProvider)
        return appWidgetIds.isNotEmpty()
    }

    fun addWidgetToHomeScreen() {
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetProvider)
        if (appWidgetIds.isEmpty()) {
            addWidgetToHomeScreen(context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun addWidgetToHomeScreen(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Only NIGHT maps to the dark provider here, so SYSTEM pins the light one even in system
        // night mode, unlike widgetProvider.
        val myProvider = if (themeHelper.getCurrentTheme() == ThemeHelper.AppTheme.NIGHT) {
            ComponentName(context, RadioWidgetDark::class.java)
        } else {
            ComponentName(context, RadioWidgetLight::class.java)
        }
        // With null extras and a null callback, the app gets no notice of whether the user
        // accepted.
        appWidgetManager.requestPinAppWidget(myProvider, null, null)
    }
}
