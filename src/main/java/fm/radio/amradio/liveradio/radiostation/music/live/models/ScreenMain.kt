/*
 * Lists the main screen tabs, each with a position number and a title string resource. A number
 * can be mapped back to its tab.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

import fm.radio.amradio.liveradio.radiostation.music.live.R

enum class ScreenMain(val number: Int, val idName: Int) {
    GENERAL  (0, R.string.tab_general),
    COUNTRY  (1, R.string.countries),
    LOCAL    (2, R.string.tab_local),
    RECENT   (3, R.string.tab_recent),
    FAVORITE (4, R.string.tab_fav),
    TOP      (5, R.string.top_radio);

    companion object {
        /**
         * Built once, keyed by number.
         */
        private val map = ScreenMain.values().associateBy(ScreenMain::number)
        fun get(value: Int): ScreenMain {
            // Any unknown number, such as 6 or -1, yields LOCAL instead of failing.
            return map[value] ?: LOCAL
        }
    }
}
