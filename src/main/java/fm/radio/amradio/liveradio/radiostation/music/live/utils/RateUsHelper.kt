/*
 * Contract for counting launches and player collapses and for showing the rate-us dialog.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity

interface RateUsHelper {
    fun initCounter()
    fun playerCollapse()
    fun checkRateUsDialogAndShowIfNeed(activity: Activity)
    fun showRateUsDialog(activity: Activity, isFromMenu:Boolean = false)
}
