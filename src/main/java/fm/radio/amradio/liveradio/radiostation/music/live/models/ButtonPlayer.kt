/*
 * Lists next, previous and play-pause buttons in top and bottom sets, each with a fixed integer
 * id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class ButtonPlayer(val id: Int) {
    NEXT_TOP(1),
    PREVIOUS_TOP(2),
    PLAY_PAUSE_TOP(3),
    NEXT_BOTTOM(4),
    PREVIOUS_BOTTOM(5),
    PLAY_PAUSE_BOTTOM(6);
}
