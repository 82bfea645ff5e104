/*
 * Pairs each view kind with an Int code from 0 to 14, assigned in declaration order, so each type
 * equals its ordinal.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class GeneralViewType(val type: Int) {
    ITEM_RADIO(0),
    AD_BIG(1),
    AD_SMALL(2),
    ITEM_RECORD(3),
    ITEM_HOME_BUTTON(4),
    ITEM_HOME_HEADER(5),
    AD_BIG_STATIC(6),
    RADIO_IMAGE(7),
    GENERAL_TOP_WORLD(8),
    GENERAL_LOCAL(9),
    GENERAL_TOP_ITEM(10),
    GENERAL_RECENT(11),
    GENERAL_FAVORITES(12),
    GENERAL_PREM_PROMO(13),
    GENERAL_TOP_LOCAL(14)
}
