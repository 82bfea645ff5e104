/*
 * Lists three outcomes for handling a play request: pause, play or ignore.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state

enum class HandleActionPlay {
    PAUSE,
    PLAY,
    IGNORE
}
