/*
 * Declares an empty class with no members, state or behavior.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice

class ConstantPlayer {
}
