/*
 * Base fragment that creates a CarMode helper in onCreate. It also offers a way to open the main
 * activity after an interstitial ad.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback

import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode

open class BaseFragment : Fragment() {
    lateinit var carMode: CarMode
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        carMode = CarMode(requireContext())
    }

    /**
     * The main activity opens at startScreen only once the callback reports that the ad was
     * dismissed or failed. An exception thrown while requesting the ad is printed and swallowed,
     * and no navigation follows.
     */
    fun navigateMain(startScreen: ScreenMain) {
        try {
            AdsSupport.showInterMainNav(requireActivity(),
                buildInterstitialCallback {
                    onAdDismissedOrFailed {
                        IntentHelper.startMainActivity(requireActivity(), startScreen)
                    }
                }
            )
        } catch (ex: Exception){
            ex.printStackTrace()
        }

    }
}
