/*
 * Maps each widget tap that opens the app to a MainActivity intent carrying an EXTRA_WIDGET_ACTION
 * value. The two targets differ only in that value. WidgetHelper.launchApp adds the task flags and
 * starts the intent.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.widget

import android.content.Context
import android.content.Intent
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity

sealed class WidgetNavigation {
    abstract fun getIntent(context: Context) : Intent

    object Player : WidgetNavigation() {
        override fun getIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_WIDGET_ACTION", "ACTION_WIDGET_OPEN_PLAYER")
            return intent
        }
    }

    object Record : WidgetNavigation() {
        override fun getIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("EXTRA_WIDGET_ACTION", "ACTION_WIDGET_START_RECORD")
            return intent
        }
    }
}
