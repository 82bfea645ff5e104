/*
 * Wraps the private "radio_main" SharedPreferences file and keeps a persistent counter that paces
 * the sale dialog.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    private val sharedPreferencesName = PREFERENCES_NAME

    private var mPrefs: SharedPreferences? =
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

    // Counts the calls; true on every third one, starting with the first.
    fun readyToShowSale(): Boolean {
        // If mPrefs is null, the result is false. Otherwise the incremented value is saved with
        // apply before the old value is tested, so a stored 3 returns true and leaves 4.
        mPrefs?.getInt(SHOW_SALE_DIALOG, 0)?.let {
            mPrefs?.edit()?.putInt(SHOW_SALE_DIALOG, it + 1)?.apply()
            return it % 3 == 0
        }
        return false
    }

    companion object {
        const val PREFERENCES_NAME = "radio_main"
        private const val SHOW_SALE_DIALOG = "SHOW_SALE_DIALOG"
    }
}
