/*
 * Builds list row holders for one parent ViewGroup, inflating each layout through a shared generic
 * helper. Radio lists choose a holder by comparing an int view type against GeneralViewType codes.
 * Navigation lists switch on NavigationDataItem.ViewType. Country and native ad rows have their
 * own getters. Every call inflates a new binding, so each returned holder owns a fresh view.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.NativeAdViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemCountryBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemNavigationPremViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemNavigationViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemRadioV2Binding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LayoutBannerAd1Binding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LocalBannerHolderBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.RecordAudioItemBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem

class ViewHolderFactory(val parent: ViewGroup) {

    /**
     * The checks run in order: AD_BIG, then AD_SMALL, then ITEM_RECORD. Any other int, including
     * an unknown code, falls through to a radio item holder. Only the big ad holder receives the
     * activity.
     */
    fun getRadio(activity: Activity, viewType: Int): BaseViewHolder {
        return if (viewType == GeneralViewType.AD_BIG.type) {
            buildAdBig(activity)
        } else if (viewType == GeneralViewType.AD_SMALL.type) {
            buildAdSmall()
        } else if (viewType == GeneralViewType.ITEM_RECORD.type) {
            buildRecordItem()
        } else buildRadioItem()
    }

    fun getCountry(): CountryViewHolder {
        val binding: ItemCountryBinding = getBinding(ItemCountryBinding::inflate)
        return CountryViewHolder(binding)
    }

    /**
     * Only PREM gets the layout with the buy button. Every other ViewType shares the plain
     * navigation row.
     */
    fun getNavigation(viewType: NavigationDataItem.ViewType): BaseNavigationHolder = when (viewType) {
        NavigationDataItem.ViewType.PREM -> getNavigationPrem()
        else -> getNavigationOther()
    }

    private fun getNavigationPrem(): PremNavigationHolder {
        val binding: ItemNavigationPremViewBinding =
            getBinding(ItemNavigationPremViewBinding::inflate)
        return PremNavigationHolder(binding)
    }

    private fun getNavigationOther(): NavigationViewHolder {
        val binding: ItemNavigationViewBinding = getBinding(ItemNavigationViewBinding::inflate)
        return NavigationViewHolder(binding)
    }

    /**
     * This inflates the same layout as buildAdSmall but wraps it in NativeAdViewHolder instead of
     * NativeAdHolder.
     */
    fun getNativeAd(): NativeAdViewHolder {
        val binding: LayoutBannerAd1Binding = getBinding(LayoutBannerAd1Binding::inflate)
        return NativeAdViewHolder(binding)
    }
    private fun buildAdSmall() : NativeAdHolder {
        val binding: LayoutBannerAd1Binding = getBinding(LayoutBannerAd1Binding::inflate)
        return NativeAdHolder(binding)
    }

    /**
     * This builder is public, unlike the other builders, so callers can create the big ad holder
     * directly as well as through getRadio.
     */
    fun buildAdBig(activity: Activity) : NativeAdHolderLocal {
        val binding: LocalBannerHolderBinding = getBinding(LocalBannerHolderBinding::inflate)
        return NativeAdHolderLocal(activity, binding)
    }

    private fun buildRecordItem(): ItemRecordViewHolder {
        val binding: RecordAudioItemBinding = getBinding(RecordAudioItemBinding::inflate)
        return ItemRecordViewHolder(binding)
    }

    private fun buildRadioItem(): ItemRadioViewHolder {
        val binding: ItemRadioV2Binding = getBinding(ItemRadioV2Binding::inflate)
        return ItemRadioViewHolder(binding)
    }

    /**
     * Takes any generated binding's inflate reference. Passing the parent with false lets the
     * parent supply layout params without adding the view to it.
     */
    private fun <ViewBind : ViewBinding?> getBinding(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBind): ViewBind {
        val inflater = LayoutInflater.from(parent.context)
        return bindingInflater(inflater, parent, false)
    }
}
