/*
 * Feeds onboarding slides into a RecyclerView, one player-styled page for each
 * PlayerOnboardingModel. Every holder inflates the same music player layout, and at bind time it
 * gets its model plus a slide label that PlayerOnboardingModel.getSlideNumber computes from the
 * position and the list size.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.PlayerOnboardingModel

class OnboardingPlayerAdapter(private val listItems: ArrayList<PlayerOnboardingModel>) : RecyclerView.Adapter<OnboardingPlayerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingPlayerHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: LytMusicPlayerBinding = LytMusicPlayerBinding.inflate(inflater, parent, false)
        return OnboardingPlayerHolder(binding)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: OnboardingPlayerHolder, position: Int) {
        // The label depends on listItems.size, so adding or removing slides changes the text on
        // every page, not only the edited one.
        holder.onBind(listItems[position],PlayerOnboardingModel.getSlideNumber(position, listItems.size))
    }
}
