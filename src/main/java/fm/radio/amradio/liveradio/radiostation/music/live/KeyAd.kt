/*
 * Holds the string keys that name ad placements; SupremoInit ties some of them to ad unit types
 * and ad unit ids. INTER_NAV, INTER_PLAY and INTER_BURGER_MENU hold the same string, so all three
 * refer to one placement key.
 */
package fm.radio.amradio.liveradio.radiostation.music.live

object KeyAd {
    const val APP_ID = "Radio_1672905199147"

    const val OPEN = "Radio_open_1672905404865"

    const val NATIVE = "Radio_native_1672905270312"
    const val BANNER = "Radio_banner_1672905286721"

    const val BANNER_ADAPTIVE = "Radio_bannerinlinenatives_1713342087675"


    const val INTER = "Radio_inter011024_1727768330511"

    const val NATIVE_ONBOARD_1 = "Radio_nativeonb1011024_1741686754608"

    const val NATIVE_ONBOARD_2 = "Radio_nativeonb2011024_1727768157992"

    const val NATIVE_ONBOARD_3 = "Radio_nativeonb3011024_1727768195635"

    const val INTER_SPLASH = "Radio_splashinter011024_1727768279993"

    const val INTER_NAV = "Radio_inter_main_1672905591355"

    const val INTER_PLAY = "Radio_inter_main_1672905591355"

    const val INTER_BURGER_MENU = "Radio_inter_main_1672905591355"
}
