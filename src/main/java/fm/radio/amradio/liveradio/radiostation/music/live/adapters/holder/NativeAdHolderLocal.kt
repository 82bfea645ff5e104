/*
 * Binds the ad row of a station list: bind() hides the card for premium users, then places an
 * adaptive banner inside it through Supremo.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.app.Activity
import android.view.View

import com.lanlevio.language.translator.free.speak.translate.ad_module.AdHelper
import com.tordazo.supremo.supremo.base.Supremo

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LocalBannerHolderBinding

/**
 * Top-level state that starts as null and is shared across the process.
 */
var currentType: AdHelper.NativeType? = null

/**
 * Starts empty and maps Int keys to native ad types.
 */
val typeMap:  MutableMap<Int,AdHelper.NativeType> =  mutableMapOf()

/**
 * The ad row of a station list; hidden for premium users.
 */
class NativeAdHolderLocal(private val activity: Activity, val binding: LocalBannerHolderBinding) :
    BaseViewHolder(binding.root) {
    fun bind() {
        binding.rootCard.visibility = if (App.isPremium()) View.GONE else View.VISIBLE
        // Runs on every bind, premium or not.
        Supremo.showAdaptiveBanner(activity, binding.rootCard, "Radio_bannerinlinenatives_1713342087675")
    }
}
