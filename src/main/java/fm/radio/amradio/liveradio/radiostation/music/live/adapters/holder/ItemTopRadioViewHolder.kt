/*
 * Shows one station in a top-radio row: Glide loads its image into the logo and uses a fixed
 * drawable while loading and on error, and a tap hands the item to the lambda supplied at bind
 * time.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemTopRadioBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

class ItemTopRadioViewHolder(private val binding: ItemTopRadioBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: ItemRadio, click: (ItemRadio) -> Unit) {
        Glide.with(binding.root)
            .load(item.radio_image)
            .error(R.drawable.item_radio_image_back)
            .placeholder(R.drawable.item_radio_image_back)
            .into(binding.logo)

        binding.stationName.text = item.radio_name
        // The listener is replaced on each bind, so a recycled row reports its current item.
        binding.root.setOnClickListener {
            click.invoke(item)
        }
    }
}
