/*
 * Lists four player event states: play, pause, buffering and exception.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state

enum class PlayerEventState {
    PLAY,
    PAUSE,
    BUFFERING,
    EXCEPTION
}
