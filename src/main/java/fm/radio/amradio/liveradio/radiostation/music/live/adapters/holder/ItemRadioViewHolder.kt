/*
 * Binds one radio station row in a list and applies car-mode styling once, when the holder is
 * created. Each bind highlights the row if its id matches the selected station, loads the logo and
 * name, and keeps the favourite icon in sync by collecting a flow. The collecting job is kept in a
 * field so the next bind can cancel it. A tap on the card sends an event, then shows an
 * interstitial ad, and passes the station to the callback only once the ad is dismissed or fails.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback
import com.bumptech.glide.Glide
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemRadioV2Binding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.DataListValidation
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.FavChanelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setDebounceClickListener
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setFavorite
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ItemRadioViewHolder(val binding: ItemRadioV2Binding) :
    BaseViewHolder(binding.root), KoinComponent {

    /**
     * Holds the favourite-state collection for the station currently bound, or null before the
     * first bind.
     */
    var jobFav: Job? = null
    private val favChanelObserver: FavChanelObserver by inject()

    /**
     * Runs once per holder, not on every bind, so car-mode styling stays the same when the holder
     * is recycled.
     */
    init {
        setCarMode()
    }

    override fun onBind(
        callBackAction: CallBackAction,
        itemRadioAdaptive: ItemRadio,
        activity: ComponentActivity
    ) {
        super.onBind(callBackAction, itemRadioAdaptive, activity)

        // Needs the row's context to be an AppCompatActivity, or this cast throws.
        val lifecycleScope = (binding.root.context as AppCompatActivity).lifecycleScope
        Log.d("SDFKSJELF", "!!! ${itemRadioAdaptive.radio_name}")
        // Rows match by radio_id alone: a row with id 7 is highlighted whenever the selected
        // station's id is 7.
        val isSelected =
            itemRadioAdaptive.radio_id == RadioSingle.getInstance().valueSelected.radio_id
        val targetColorResId =
            if (isSelected) R.color.selected_text else R.color.text_color
        binding.textRadioName.setTextColor(
            ContextCompat.getColor(binding.root.context, targetColorResId)
        )
        binding.itemOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE

        // Recycled holders must drop the previous station's favourite-state subscription
        jobFav?.cancel()
        // The job runs in the activity's lifecycle scope, so it keeps collecting until the next
        // bind cancels it or the activity is destroyed.
        jobFav = lifecycleScope.launch {
            favChanelObserver.getRadioFavState(itemRadioAdaptive).collect{
                binding.imageFavorite.setFavorite(it)
            }
        }

        Glide.with(binding.root.context)
            .load(itemRadioAdaptive.radio_image)
            .error(R.drawable.item_radio_image_back)
            .placeholder(R.drawable.item_radio_image_back)
            .into(binding.imgLogoI)

        binding.textRadioName.text = itemRadioAdaptive.radio_name

        // The listener leaves the icon alone; the icon changes only through the collector above.
        binding.imageFavorite.setOnClickListener {
            DataListValidation.addFavorite(itemRadioAdaptive)
        }

        binding.cardItemRadio.setDebounceClickListener {
            EventUtil.sendEventStantionTapMain(activity)
            // The item callback waits for the ad, so the callback runs only after the ad closes or
            // fails to show.
            AdsSupport.showInter(activity, buildInterstitialCallback {
                onAdDismissedOrFailed {
                    callBackAction.clickItem(itemRadioAdaptive)
                }
            })
        }
    }

    private fun setCarMode() {
        CarMode(itemView.context).setRadioItem(binding)
    }
}
