/*
 * Holds alarm settings: a selection flag, a weekday set, hour and minute; Serializable.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

import java.io.Serializable

data class AlarmDetails(
    var isSelected: Boolean,
    var daysOfWeek: MutableSet<Int>,
    var hour: Int,
    var minute: Int
) : Serializable
