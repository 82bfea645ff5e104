/*
 * View holder for a radio image item, built on the root view of an ItemRadioImageBinding.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemRadioImageBinding

class RadioImageViewHolder(binding: ItemRadioImageBinding) : BaseViewHolder(binding.root) {

}
