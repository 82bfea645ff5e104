/*
 * Home-screen widget provider for the light layout. onUpdate builds one RemoteViews per widget id,
 * has WidgetHelper fill in the station name, artwork and control icons, wires each click back to
 * this class as a broadcast, then pushes the views. Those click broadcasts return through
 * onReceive. Record and artwork taps open the app. The other buttons act only while a station is
 * selected: they are forwarded to RadioSingle when the playback service runs, or start it when it
 * does not. updateWidget asks the system to run onUpdate again for every placed instance.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.DataListValidation
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService

class RadioWidgetLight : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Runs before any view is built, since WidgetHelper reads RadioSingle's selected station
        // and player state.
        RadioSingle.getInstance().initLastSelected()
        appWidgetIds.forEach { appWidgetId ->
            val remoteView = getRemoteViews(context)
            // Converts 16dp to pixels with truncation, for example density 2.75 gives 44px.
            val padding = (context.resources.displayMetrics.density * 16).toInt() // 16dp to pixels
            remoteView.setViewPadding(R.id.widget_holder, padding, padding, padding, padding)
            // The whole id array is passed, so the artwork target started here pushes to every
            // instance, once per loop pass.
            WidgetHelper.initView(context, remoteView, appWidgetIds, WidgetHelper.controlButtonsLight, WidgetHelper.titleColorsLight)
            WidgetHelper.initActions(context, remoteView, RadioWidgetLight::class.java)
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class dispatches the standard widget actions (update, delete, options changed)
        // to the matching callbacks before the custom actions are checked.
        super.onReceive(context, intent)
        when (intent?.action) {
            RECORD_BUTTON -> {
                WidgetHelper.launchApp(context, WidgetNavigation.Record)
                return
            }
            RADIO_IMG_BUTTON -> {
                WidgetHelper.launchApp(context, WidgetNavigation.Player)
                return
            }
        }
        // The player buttons do nothing until a station with a non-empty name is selected.
        if (RadioSingle.getInstance().valueSelected.radio_name != "") {
            if (RadioPlayService.isMyServiceRunning(context)) {
                when (intent?.action) {
                    PLAY_PAUSE_BUTTON -> {
                        RadioSingle.getInstance().postPlayPause(context)
                    }

                    NEXT_BUTTON -> {
                        RadioSingle.getInstance().postNextStation()
                    }
                    PREVIOUS_BUTTON -> {
                        RadioSingle.getInstance().postPreviousStation()
                    }
                    "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_FAVORITE_BUTTON" -> {
                        // This branch matches on a literal equal to FAVORITE_BUTTON. After adding
                        // the favourite, both the dark and light providers are refreshed so the
                        // heart icon agrees on every widget.
                        RadioSingle.getInstance().valueSelected.apply {
                            DataListValidation.addFavorite(this)
                        }
                        RadioWidgetDark().updateWidget(context)
                        updateWidget(context)
                    }

                }
            } else {
                // With the service stopped, any tap other than favourite (and any action other
                // than the system widget actions) starts the service and reloads the last selected
                // station. The tap itself is not forwarded.
                if (intent?.action != AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    && intent?.action != FAVORITE_BUTTON
                    && intent?.action != AppWidgetManager.ACTION_APPWIDGET_DELETED
                    && intent?.action != AppWidgetManager.ACTION_APPWIDGET_DISABLED
                    && intent?.action != AppWidgetManager.ACTION_APPWIDGET_ENABLED
                    && intent?.action != AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED
                    && intent?.action != AppWidgetManager.ACTION_APPWIDGET_RESTORED
                ) {
                    RadioPlayService.startService(context)
                    RadioSingle.getInstance().initLastSelected()
                }
            }
        }
    }

    /**
     * Redraws every instance through the update broadcast rather than only the resized id.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Perform the resizing action here
        updateWidget(context)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    private fun getRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_radio_light)
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with all ids of this provider, which super.onReceive routes to
     * onUpdate; with no instances placed the id array is empty.
     */
    fun updateWidget(context: Context) {
        val intent = Intent(context, RadioWidgetLight::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids: IntArray =
            AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(context, RadioWidgetLight::class.java)
            )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

}
