/*
 * Shared drawing and wiring for both widget variants. initView sets the station name, starts an
 * asynchronous Glide load of the artwork and sets the control icons from RadioSingle's player
 * state and favourite status. Once the artwork arrives, the icons are reapplied and the views are
 * pushed to the given ids. initActions binds each button to a broadcast back to the calling
 * provider class, which decodes it in onReceive. Icon and colour arrays are read by position, so
 * each theme's arrays must keep the same order.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.checkFavorite

@SuppressLint("RemoteViewLayout")
object WidgetHelper {

    /**
     * Positions: 0 previous, 1 play, 2 pause, 3 next, 4 favourite on, 5 favourite off.
     */
    val controlButtonsDark = arrayOf(
        R.drawable.ic_btn_previous,
        R.drawable.ic_widget_dark_play,
        R.drawable.ic_widget_dark_pause,
        R.drawable.ic_btn_next,
        R.drawable.ic_widget_favorite_on,
        R.drawable.ic_widget_favorite_off
    )

    val controlButtonsLight = arrayOf(
        R.drawable.ic_btn_previous,
        R.drawable.ic_widget_light_play,
        R.drawable.ic_widget_light_pause,
        R.drawable.ic_btn_next,
        R.drawable.ic_widget_favorite_on,
        R.drawable.ic_widget_favorite_off
    )

    /**
     * Position 1 is the station-name colour read by loadAppTitles; position 0 is not read in this
     * class.
     */
    val titleColorsDark = arrayOf(
        R.color.widget_app_name_color_dark,
        R.color.widget_station_name_color_dark
    )

    val titleColorsLight = arrayOf(
        R.color.widget_app_name_color_light,
        R.color.widget_station_name_color_light
    )

    /**
     * The icons set here are only staged in the views; the artwork callback pushes them to the
     * widget later.
     */
    fun initView(context: Context, views: RemoteViews, appWidgetIds: IntArray, controlButtons: Array<Int>, titleColors: Array<Int>) {
        loadAppTitles(context, views, titleColors)
        loadRadioIcon(context, views, appWidgetIds, controlButtons)
        initPlayerControlButtons(context, views, controlButtons)
    }

    private fun initPlayerControlButtons(context: Context, views: RemoteViews, controlButtons: Array<Int>) {
        views.setImageViewResource(R.id.btn_widget_previous, controlButtons[0])
        views.setImageViewResource(R.id.btn_widget_next, controlButtons[3])

        // While playing, the button shows the pause icon (index 2); in every other state it shows
        // play (index 1).
        when (RadioSingle.getInstance().valuePlayerState) {
            PlayerEventState.PLAY -> views.setImageViewResource(R.id.btn_widget_play_pause, controlButtons[2])
            PlayerEventState.PAUSE -> views.setImageViewResource(R.id.btn_widget_play_pause, controlButtons[1])
            else -> views.setImageViewResource(R.id.btn_widget_play_pause, controlButtons[1])
        }

        val checkFavorite = RadioSingle.getInstance().valueSelected.checkFavorite()
        if (checkFavorite) {
            views.setImageViewResource(R.id.btn_widget_favorite, controlButtons[4])
        } else {
            views.setImageViewResource(R.id.btn_widget_favorite, controlButtons[5])
        }
    }

    private fun loadAppTitles(context: Context, views: RemoteViews, colors: Array<Int>) {
        views.setTextColor(R.id.tv_radio_name, ContextCompat.getColor(context, colors[1]))
        views.setTextViewText(R.id.tv_radio_name, RadioSingle.getInstance().valueSelected.radio_name)
    }

    /**
     * Loads the artwork as a 200x200 bitmap, centre-cropped with 16px rounded corners. The result
     * is then loaded again into an AppWidgetTarget that updates the widget.
     */
    private fun loadRadioIcon(context: Context, views: RemoteViews, appWidgetIds: IntArray, controlButtons: Array<Int>) {
        val requestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners((16)))
            .apply(RequestOptions().override(200, 200))

        val radioIcon = RadioSingle.getInstance().valueSelected.radio_image
        // An empty image path falls back to a themed logo for DAY or NIGHT; under any other theme
        // the model is Unit.
        val icon: Any = when {
            radioIcon.isNotEmpty() -> radioIcon
            else -> when (ThemeHelper(context).getCurrentTheme()) {
                ThemeHelper.AppTheme.DAY -> R.drawable.ic_radio_item_logo_light
                ThemeHelper.AppTheme.NIGHT -> R.drawable.ic_radio_item_logo_dark
                else -> Unit
            }
        }

        Glide.with(context)
            .asBitmap()
            .load(icon)
            .apply(requestOptions)
            .listener(object : RequestListener<Bitmap> {
                // On failure nothing is pushed, so the widget keeps whatever it showed before.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(bitmap: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // AppWidgetTarget pushes the image into every id in appWidgetIds, with the buttons of the
                    // player's state at that moment: a later update may have finished first.
                    Glide.with(context)
                        .asBitmap()
                        .load(bitmap)
                        .centerCrop()
                        .into(object : AppWidgetTarget(context, R.id.widget_image, views, *appWidgetIds) {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                initPlayerControlButtons(context, views, controlButtons)
                                super.onResourceReady(resource, transition)
                            }
                        })
                    // Returning false lets Glide also deliver the bitmap to the future made by
                    // submit().
                    return false
                }
            })
            .submit()
    }


    /**
     * All six PendingIntents use request code 0, but their actions differ, so the system keeps
     * them as separate intents.
     */
    fun initActions(context: Context, views: RemoteViews, widgetClass: Class<*>) {
        views.setOnClickPendingIntent(R.id.btn_widget_previous, getPendingSelfIntent(context, PREVIOUS_BUTTON, widgetClass))
        views.setOnClickPendingIntent(R.id.btn_widget_play_pause, getPendingSelfIntent(context, PLAY_PAUSE_BUTTON, widgetClass))
        views.setOnClickPendingIntent(R.id.btn_widget_next, getPendingSelfIntent(context, NEXT_BUTTON, widgetClass))
        views.setOnClickPendingIntent(R.id.btn_widget_favorite, getPendingSelfIntent(context, FAVORITE_BUTTON, widgetClass))
        views.setOnClickPendingIntent(R.id.btn_record, getPendingSelfIntent(context, RECORD_BUTTON, widgetClass))
        views.setOnClickPendingIntent(R.id.widget_image, getPendingSelfIntent(context, RADIO_IMG_BUTTON, widgetClass))
    }

    fun launchApp(context: Context, widgetNavigation: WidgetNavigation) {
        val intent: Intent = widgetNavigation.getIntent(context)
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP reuses an
        // existing MainActivity instead of stacking a copy.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes any existing PendingIntent with the same action and class;
     * FLAG_IMMUTABLE stops the launcher from altering it.
     */
    private fun getPendingSelfIntent(context: Context, action: String, widgetClass: Class<*>): PendingIntent {
        val intent = Intent(context, widgetClass)
        intent.action = action

        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }

    /**
     * Returns n-1 for the smallest n ≥ 2 with 70n-30 ≥ size. For example, 110 gives 1, 180 gives 2
     * and 181 gives 3; any size up to 110, including 0, gives 1.
     */
    fun getCellsForSize(size: Int): Int {
        var n = 2
        while (70 * n - 30 < size) {
            ++n
        }
        return n - 1
    }
}
