/*
 * Lists languages with checkboxes that act as a single choice. Checking a box stores the language
 * through LanguageData and marks only the model with that name as selected. Unchecking is
 * reverted, so one language stays chosen.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LanguageItemBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageModel

class LanguageAdapter(val listLanguage: ArrayList<LanguageModel>) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = listLanguage[position]
        holder.bindView(item)
    }

    inner class LanguageViewHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(languageModel: LanguageModel) {
            binding.textName.text = languageModel.name
            binding.checkBox.isChecked = languageModel.selected
            // Tapping the checked box unchecks it, and the else branch puts it back from the
            // model, so only checking a new language changes state.
            binding.checkBox.setOnClickListener {
                if (binding.checkBox.isChecked) {
                    setSelected(languageModel)
                } else {
                    binding.checkBox.isChecked = languageModel.selected
                }
            }
        }

        private fun setSelected(languageModel: LanguageModel) {
            try {
                LanguageData.setTempLanguage(
                    languageModel.code,
                    binding.parentItem.context
                )
                // Selection is matched by name, so models that share a name would all be selected.
                // If setTempLanguage throws, this loop is skipped and the flags stay as they were.
                for (model in listLanguage) {
                    model.selected = model.name == languageModel.name
                }
                notifyDataSetChanged()
            } catch (_: Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        return listLanguage.size
    }
}
