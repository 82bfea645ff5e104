/*
 * Drives the dark home-screen radio widget. onUpdate builds each instance's RemoteViews with
 * padding, WidgetHelper's dark button and title colors, and click actions, then pushes them.
 * onReceive first handles record and station-image taps by opening the app at the matching screen.
 * After that, only when a station is selected, it sends next, play/pause, previous and favorite
 * taps to RadioSingle while the play service runs. If the service is stopped, other non-lifecycle
 * actions start it instead. updateWidget broadcasts an update for every placed instance.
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

@Suppress("DEPRECATION")
class RadioWidgetDark : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Runs before any views are built, so the last selected station is loaded before
        // rendering.
        RadioSingle.getInstance().initLastSelected()

        appWidgetIds.forEach { appWidgetId ->
            val views = getRemoteViews(context)

            // The padding is 16 dp on every side, converted with this device's density; at density
            // 3 that is 48 px.
            val paddingInPixels = (16 * context.resources.displayMetrics.density).toInt()
            views.setViewPadding(R.id.widget_holder, paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels)

            WidgetHelper.initView(context, views, appWidgetIds, WidgetHelper.controlButtonsDark, WidgetHelper.titleColorsDark)
            WidgetHelper.initActions(context, views, RadioWidgetDark::class.java)
            // Each instance gets its own freshly built RemoteViews.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class turns standard widget broadcasts, such as updates, into calls like
        // onUpdate before the custom handling below runs.
        super.onReceive(context, intent)

        val action = intent?.action
        // These two taps open the app whether or not a station is selected or the service is
        // running; return skips the rest.
        if (action != null) {
            when (action) {
                "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_RECORD_BUTTON" -> {
                    WidgetHelper.launchApp(context, WidgetNavigation.Record)
                    return
                }

                "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_RADIO_IMG_BUTTON" -> {
                    WidgetHelper.launchApp(context, WidgetNavigation.Player)
                    return
                }
            }
        }

        // When the selected station's name is empty, all other actions, including playback taps,
        // are ignored.
        if (RadioSingle.getInstance().valueSelected.radio_name != "") {
            // Playback commands are forwarded only when the play service is already running.
            if (RadioPlayService.isMyServiceRunning(context)) {
                when (intent?.action) {
                    "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_NEXT_BUTTON"       -> RadioSingle.getInstance().postNextStation()
                    "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_PLAY_PAUSE_BUTTON" -> RadioSingle.getInstance().postPlayPause(context)
                    "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_PREVIOUS_STATION"  -> RadioSingle.getInstance().postPreviousStation()
                    "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_FAVORITE_BUTTON"   -> {
                        DataListValidation.addFavorite(RadioSingle.getInstance().valueSelected)

                        // After the favorite is saved, both widget themes are refreshed. The light
                        // widget uses a temporary instance, because updateWidget only sends a
                        // broadcast.
                        RadioWidgetLight().updateWidget(context)
                        updateWidget(context)
                    }
                }
            } else {
                // While the service is stopped, standard widget lifecycle broadcasts and favorite
                // taps do nothing. Any other action, such as play/pause, starts the service.
                when (intent?.action) {
                    AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                    "fm.radio.amradio.liveradio.radiostation.music.live.WIDGET_BUTTON_FAVORITE_BUTTON",
                    AppWidgetManager.ACTION_APPWIDGET_DELETED,
                    AppWidgetManager.ACTION_APPWIDGET_DISABLED,
                    AppWidgetManager.ACTION_APPWIDGET_ENABLED,
                    AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED,
                    AppWidgetManager.ACTION_APPWIDGET_RESTORED -> {}
                    else -> {
                        // The last selected station is reloaded after the service start is
                        // requested.
                        RadioPlayService.startService(context)
                        RadioSingle.getInstance().initLastSelected()
                    }
                }
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?) {
        // A resize redraws every instance through a broadcast, not only the one whose options
        // changed.
        updateWidget(context)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    private fun getRemoteViews(context: Context) = RemoteViews(context.packageName, R.layout.widget_radio_dark)
    fun updateWidget(context: Context) {
        val intent = Intent(context, RadioWidgetDark::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Collects the ids of every placed dark widget, so the resulting onUpdate rebuilds all of
        // them.
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, RadioWidgetDark::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        // The broadcast comes back to this provider's onReceive, whose super call passes it on to
        // onUpdate.
        context.sendBroadcast(intent)
    }
}
