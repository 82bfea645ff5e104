/*
 * Pairs a navigation target position with a flag asking for an update.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model

data class NavigationData(
    val position: Int,
    val isNeedUpdate:Boolean,
)
