/*
 * Publishes three dynamic launcher shortcuts: radio stations, countries and the player.
 * createShortCuts builds each one through createShortCut and then replaces the app's dynamic
 * shortcut set in a single assignment. Any exception along the way is caught and ignored instead
 * of being passed to the caller. Each shortcut opens a two-intent stack. SplashActivity is marked
 * as started from a shortcut, and MainActivity carries the shortcut action, a flag to expand the
 * player and a start screen number.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity

class Shortcut {

    fun createShortCuts(activity: Activity) {
        try {
            // If the service is missing, the !! throws here, and the catch below absorbs it before
            // any shortcut is published.
            val scm: ShortcutManager = activity.getSystemService(ShortcutManager::class.java)!!

            val shortCut1 = createShortCut(
                drawable = R.drawable.ic_shortcut_radio_stations,
                nameShort = activity.getString(R.string.shortcut_radio_stations),
                actionValue = SHORTCUT_ACTION_RADIO_STATIONS,
                activity = activity,
            )
            val shortCut2 = createShortCut(
                drawable = R.drawable.ic_shortcut_countries,
                nameShort = activity.getString(R.string.shortcut_countries),
                actionValue = SHORTCUT_ACTION_COUNTRIES,
                activity = activity,
            )

            val shortCut3 = createShortCut(
                drawable = R.drawable.ic_shortcut_player,
                nameShort = activity.getString(R.string.shortcut_player),
                actionValue = SHORTCUT_ACTION_PLAYER,
                activity = activity,
            )
            // Assigning the list replaces every previously published dynamic shortcut rather than
            // adding to them.
            scm.dynamicShortcuts = listOf(shortCut1, shortCut2, shortCut3)
        } catch (_: Exception) {

        }


    }

    /**
     * The label text also serves as the shortcut id, so the three ids stay distinct only as long
     * as the three label strings differ.
     */
    private fun createShortCut(
        drawable: Int,
        nameShort: String,
        actionValue: String,
        activity: Activity,
    ): ShortcutInfo {

        // Picks the start screen from the action: stations go to LOCAL and countries to COUNTRY,
        // while the player action and any other value fall back to LOCAL.
        val screenType = when (actionValue) {
            SHORTCUT_ACTION_RADIO_STATIONS -> ScreenMain.LOCAL.number
            SHORTCUT_ACTION_COUNTRIES -> ScreenMain.COUNTRY.number
            else -> ScreenMain.LOCAL.number
        }
        // With setIntents, the last intent (MainActivity) is the screen the user sees and
        // SplashActivity sits beneath it in the back stack. EXPAND_PLAYER is true only for the
        // player action, and setFlags(0) clears any flags on the splash intent.
        return ShortcutInfo.Builder(activity, nameShort)
            .setShortLabel(nameShort)
            .setLongLabel(nameShort)
            .setIcon(
                Icon.createWithResource(
                    activity,
                    drawable,
                )
            )
            .setIntents(
                arrayOf(
                    Intent(
                        Intent.ACTION_MAIN,
                        Uri.EMPTY,
                        activity,
                        SplashActivity::class.java
                    ).putExtra(FROM_SHORTCUT, true).setFlags(0),

                    Intent(activity, MainActivity::class.java)
                        .setAction(actionValue).putExtra(
                            EXPAND_PLAYER,
                            actionValue == SHORTCUT_ACTION_PLAYER
                        ).putExtra(
                            "fm.radio.amradio.liveradio.radiostation.music.livemain_start_screen_data",
                            screenType
                        )
                )
            )
            .build()
    }

    /**
     * FROM_SHORTCUT and EXPAND_PLAYER are public extra keys. The action strings stay private and
     * serve both as intent actions and as the keys of the when in createShortCut.
     */
    companion object {
        const val FROM_SHORTCUT = "FROM_SHORTCUT"
        const val EXPAND_PLAYER = "EXPAND_PLAYER"
        private const val SHORTCUT_ACTION_RADIO_STATIONS = "SHORTCUT_ACTION_RADIO_STATIONS"
        private const val SHORTCUT_ACTION_COUNTRIES = "SHORTCUT_ACTION_COUNTRIES"
        private const val SHORTCUT_ACTION_PLAYER = "SHORTCUT_ACTION_PLAYER"
       }
}
