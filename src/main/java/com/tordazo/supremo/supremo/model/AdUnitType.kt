/*
 * Every format a unit can be registered under, banners included.
 */
package com.tordazo.supremo.supremo.model

enum class AdUnitType {
    BANNER,
    BANNER_ADAPTIVE,
    BANNER_COLLAPSIBLE,
    INTERSTITIAL,
    NATIVE,
    OPEN,
    REWARD
}
