/*
 * Shows an inline adaptive banner ad inside a list row. The binding's bannerAd frame is hidden for
 * premium users and shown for everyone else, and then the ad library is asked to fill it for the
 * given activity using a fixed placement string.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.tordazo.supremo.supremo.base.Supremo

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LayoutBannerAd1Binding

class NativeAdViewHolder(binding: LayoutBannerAd1Binding) : RecyclerView.ViewHolder(binding.root) {
    val holder: FrameLayout = binding.bannerAd

    fun bindData(activity: Activity) {
        // Visibility is set again on every bind because recycled holders keep whatever state the
        // previous row left.
        holder.visibility = if (App.isPremium()) View.GONE else View.VISIBLE
        Supremo.showAdaptiveBanner(activity, holder, "Radio_bannerinlinenatives_1713342087675")
    }
}
