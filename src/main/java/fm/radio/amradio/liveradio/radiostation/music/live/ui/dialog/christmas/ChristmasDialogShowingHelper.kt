/*
 * Decides when to show the Christmas sale flow and throttles it through SharedPreferences. show
 * bumps a stored counter once 48 hours have passed since the last stored show time. When the
 * counter equals 1, it shows the presents dialog if RemoteConfig.isChristmasMode is on, clears the
 * counter and saves the current time. With no stored time the default 0 makes the first call
 * eligible.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.christmas

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig
import java.util.concurrent.TimeUnit

class ChristmasDialogShowingHelper(val context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CHRISTMAS_SHARED_KEY, Context.MODE_PRIVATE)

    /**
     * This is the in-memory counter; it starts at 0 for each new helper, and when the interval has
     * not passed, show keeps its last value.
     */
    private var closeCount: Int = 0

    private fun isReadyForShowing(): Boolean {
        val startedTimeMillis = sharedPreferences.getLong(KEY_LAST_DIALOG_TIME, 0L)
        val difference = System.currentTimeMillis() - startedTimeMillis
        val hours = TimeUnit.MILLISECONDS.toHours(difference)

        // Hours are truncated, so 47 h 59 min gives 47 and the flow is not shown yet.
        return hours >= 48
    }

    private fun showChristmasSale(activity: Activity, lifecycleOwner: LifecycleOwner) {
        if (RemoteConfig.isChristmasMode) {
            // The sale dialog opens only through the callback, which the presents dialog runs when
            // it is dismissed after its sale box was opened.
            ChristmasPresentsDialog(activity) {
                ChristmasSaleDialog(activity, lifecycleOwner).show()
            }.show()
        }
    }

    fun show(activity: Activity, lifecycleOwner: LifecycleOwner) {

        if (isReadyForShowing()) {
            closeCount = sharedPreferences.getInt(KEY_CLOSE_COUNT, 0) + 1
            sharedPreferences.edit().putInt(KEY_CLOSE_COUNT, closeCount).apply()
        }

        if (closeCount == 1) {
            showChristmasSale(activity, lifecycleOwner)
            sharedPreferences.edit().remove(KEY_CLOSE_COUNT).apply()
            closeCount = 0
            // The time is saved even when Christmas mode is off, so the 48-hour wait restarts
            // either way.
            sharedPreferences.edit().putLong(KEY_LAST_DIALOG_TIME, System.currentTimeMillis())
                .apply()
        }

    }

    companion object {

        private const val CHRISTMAS_SHARED_KEY = "CHRISTMAS_SHARED_KEY"

        private const val KEY_CLOSE_COUNT = "KEY_CLOSE_COUNT"
        private const val KEY_LAST_DIALOG_TIME = "KEY_LAST_DIALOG_TIME"

        const val CHRISTMAS_SALE = "CHRISTMAS_SALE"
    }
}
