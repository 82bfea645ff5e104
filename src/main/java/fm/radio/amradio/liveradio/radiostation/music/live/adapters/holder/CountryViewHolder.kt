/*
 * Binds one country row: a click handler, a flag image and the country name. The flag comes from
 * checkEmptyCountryFlag when that returns a value, and otherwise from FlagKit's resource lookup by
 * country code. Glide then loads the chosen resource into the flag view.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.murgupluoglu.flagkit.FlagKit

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterCountries
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemCountryBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.checkEmptyCountryFlag

class CountryViewHolder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(country: CountryModelApi, callBackAction: AdapterCountries.CallBackAction) {
        // The callback receives the country's name, not its code.
        binding.rootItem.setOnClickListener { callBackAction.onCLick(country.name) }
        // A non-null result from checkEmptyCountryFlag wins, and FlagKit is consulted only when it
        // returns null.
        val imageResource =
            checkEmptyCountryFlag(country.code) ?: FlagKit.getResId(binding.flag.context, country.code)

        Glide.with(binding.flag).load(imageResource).into(binding.flag)
        binding.countryText.text = country.name
        // Selecting the TextView lets a marquee ellipsize scroll long names, if the layout enables
        // one.
        binding.countryText.isSelected = true
    }
}
