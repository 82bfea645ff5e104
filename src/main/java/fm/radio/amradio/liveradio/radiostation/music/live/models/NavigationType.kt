/*
 * Gives each navigation entry a stable Int id, 0 through 13, in declaration order.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class NavigationType(val id: Int) {
    PREM(0),
    DARK_MODE(1),
    AUTO_PLAY(2),
    LANGUAGE(3),
    RECORD_LIST(4),
    TIMER(5),
    ADD_STATION(6),
    SHARE(7),
    RATE(8),
    OUR_APPS(9),
    CONTACT(10),
    RESTORE_PURCHASE(11),
    CAR_MODE(12),
    WIDGET(13)
}
