/*
 * Two-constant enum with no fields; constants compare by identity.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class DataBaseType {
    FAVORITE, RECENT
}
