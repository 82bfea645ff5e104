/*
 * Three fixed premium options, each holding a string variant identifier.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

enum class PremEnum(val variant : String) {
    PREM_FIRST("head_phones_purchase"),
    PREM_SECOND("default"),
    PREM_THIRD("muxic_cards_purchase"),
}
