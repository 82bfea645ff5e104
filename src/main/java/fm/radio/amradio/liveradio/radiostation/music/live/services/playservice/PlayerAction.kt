/*
 * Lists five player commands, each paired with a fixed string code so that the command can be
 * passed around as a plain string.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice

enum class PlayerAction(val code: String) {
    ACTION_STOP("fm.radio.amradio.liveradio.radiostation.music.live.action.STOP"),
    ACTION_PLAY_PAUSE("fm.radio.amradio.liveradio.radiostation.music.live.action.PLAY_PAUSE"),
    ACTION_NEW_PLAY("fm.radio.amradio.liveradio.radiostation.music.live.action.NEW_PLAY"),
    ACTION_PREVIOUS("fm.radio.amradio.liveradio.radiostation.music.live.action.PREVIOUS"),
    ACTION_NEXT("fm.radio.amradio.liveradio.radiostation.music.live.action.NEXT"),
}
