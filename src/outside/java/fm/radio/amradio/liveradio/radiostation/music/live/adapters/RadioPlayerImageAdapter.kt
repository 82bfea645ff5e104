/*
 * Supplies a fixed three-page list for the radio player: a native ad, the station image, then a
 * second native ad. getItemViewType maps each position to a view type, onCreateViewHolder builds
 * the holder for that type through ViewHolderFactory, and onBindViewHolder maps the position again
 * to choose the bind flag.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.NativeAdHolderPlayer
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ViewHolderFactory
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType

class RadioPlayerImageAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int {
        // The count is fixed and ignores any data, so only positions 0, 1 and 2 ever occur.
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> GeneralViewType.AD_BIG.type
            1 -> GeneralViewType.RADIO_IMAGE.type
            2 -> GeneralViewType.AD_BIG_STATIC.type
            else -> GeneralViewType.AD_BIG.type
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The type is recomputed from the position rather than read from the holder; both agree
        // because the mapping is fixed.
        val viewType = getItemViewType(position)

        when (viewType) {
            // Position 0 binds with false and position 2 with true; the as? cast skips binding if
            // the holder is another type.
            GeneralViewType.AD_BIG.type -> {
                (holder as? NativeAdHolderPlayer)?.bind(false)
            }
            GeneralViewType.AD_BIG_STATIC.type -> {
                (holder as? NativeAdHolderPlayer)?.bind(true)
            }
            GeneralViewType.RADIO_IMAGE.type -> {
                // The radio image holder needs no binding
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            GeneralViewType.AD_BIG.type -> {
                ViewHolderFactory(parent).getNativeAdHolderPlayer(activity)
            }
            GeneralViewType.AD_BIG_STATIC.type -> {
                // Both ad types get the same holder class, so they differ only in the flag passed
                // to bind.
                ViewHolderFactory(parent).getNativeAdHolderPlayer(activity)
            }
            GeneralViewType.RADIO_IMAGE.type -> {
                ViewHolderFactory(parent).getRadioImage()
            }
            else -> {
                // Any unknown type falls back to the image holder.
                ViewHolderFactory(parent).getRadioImage()
            }
        }
    }
}
