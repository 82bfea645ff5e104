/*
 * Plain enum with three constants and no stored values or behavior.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class ActionShowPrem {
    HANDLE_CALL, AFTER_SPLASH, AFTER_RETURN_APP
}
