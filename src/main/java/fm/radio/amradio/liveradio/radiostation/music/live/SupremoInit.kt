/*
 * Registers the app's ad units with the Supremo SDK through one builder chain. Each setAdUnit call
 * pairs an AdUnitType with a KeyAd key and an ad unit id string. The chain enables log printing
 * and finishes with build().
 */
package fm.radio.amradio.liveradio.radiostation.music.live

import android.content.Context

import com.tordazo.supremo.supremo.base.SupremoBuilder
import com.tordazo.supremo.supremo.model.AdUnitType
import com.tordazo.supremo.supremo.model.CatchStrategy
import com.tordazo.supremo.supremo.utils.LoggerConfig

class SupremoInit constructor(val context: Context) {

    /**
     * Registers only INTER, INTER_SPLASH, OPEN, BANNER, BANNER_ADAPTIVE and the three onboarding
     * natives. The splash interstitial is the only entry that passes an explicit CatchStrategy,
     * NONE.
     */
    fun initUnits() {
        SupremoBuilder(context)
            .setAdUnit(AdUnitType.INTERSTITIAL,
                KeyAd.INTER,
                "YOUR_INTER_AD_UNIT_ID")

            .setAdUnit(AdUnitType.INTERSTITIAL,
                KeyAd.INTER_SPLASH,
                CatchStrategy.NONE,
                "YOUR_INTER_SPLASH_AD_UNIT_ID")

            .setAdUnit(AdUnitType.OPEN,
                KeyAd.OPEN,
                "YOUR_OPEN_AD_UNIT_ID")

            .setAdUnit(AdUnitType.BANNER,
                KeyAd.BANNER,
                "YOUR_BANNER_AD_UNIT_ID")

            .setAdUnit(AdUnitType.BANNER_ADAPTIVE,
                KeyAd.BANNER_ADAPTIVE,
                "YOUR_BANNER_ADAPTIVE_AD_UNIT_ID")

            .setAdUnit(AdUnitType.NATIVE,
                KeyAd.NATIVE_ONBOARD_1,
                "YOUR_NATIVE_ONBOARD_1_AD_UNIT_ID")

            .setAdUnit(AdUnitType.NATIVE,
                KeyAd.NATIVE_ONBOARD_2,
                "YOUR_NATIVE_ONBOARD_2_AD_UNIT_ID")

            .setAdUnit(AdUnitType.NATIVE,
                KeyAd.NATIVE_ONBOARD_3,
                "YOUR_NATIVE_ONBOARD_3_AD_UNIT_ID")

            .setLoggerConfig(LoggerConfig(isPrintLog = true))
            .build()
    }
}
