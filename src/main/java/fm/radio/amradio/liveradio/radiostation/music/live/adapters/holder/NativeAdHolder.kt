/*
 * Inline banner row in the radio list: each bind runs the base bind and then asks Supremo to show
 * an adaptive banner in this row's bannerAd container, keyed by a fixed string. The ItemRadio is
 * only passed on to the base class.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import androidx.activity.ComponentActivity
import com.tordazo.supremo.supremo.base.Supremo
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LayoutBannerAd1Binding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

class NativeAdHolder(val binding: LayoutBannerAd1Binding) :
    BaseViewHolder(binding.root) {
    override fun onBind(
        callBackAction: CallBackAction,
        itemRadioAdaptive: ItemRadio,
        activity: ComponentActivity
    ) {
        super.onBind(callBackAction, itemRadioAdaptive, activity)
        Supremo.showAdaptiveBanner(activity,binding.bannerAd,"Radio_bannerinlinenatives_1713342087675")
    }
}
