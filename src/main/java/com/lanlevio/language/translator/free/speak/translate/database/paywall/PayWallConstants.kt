/*
 * Process-wide mutable boolean flags in one singleton object, each starting false until code sets
 * it.
 */
package com.lanlevio.language.translator.free.speak.translate.database.paywall

object PayWallConstants {
    var PAYWALL_MAIN_SCREEN_OPEN = false
    var PAYWALL_BURGER_OPEN = false
    var PAYWALL_RADIO_SCREEN_OPEN = false
    var PAYWALL_SPLASH_OPEN = false
    var PAYWALL_USING_APPS3_OPEN = false
}
