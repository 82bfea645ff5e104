package fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemOnboardingBinding

/**
 * Binds each onboarding slide number to its title text and illustration. The activity's list holds
 * one number per page, and every holder inflates item_onboarding. On bind, the holder picks the
 * string and drawable for that number; any number other than 1 or 2 shows the third slide.
 */
class OnBoardingAdapter(
    private val list: List<Int>
) :
    RecyclerView.Adapter<OnBoardingAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemOnboardingBinding.bind(view)

        /**
         * The when block sets the title as a side effect and yields the drawable id passed to
         * getDrawable, so title and image always change together.
         */
        fun bind(number: Int) = binding.apply {
            imageBoarding.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    when (number) {
                        1 -> {
                            onBoardTitle.text = itemView.context.getString(R.string.on_board_first_title)
                            R.drawable.img_onboarding_1
                        }

                        2 -> {
                            onBoardTitle.text = itemView.context.getString(R.string.on_board_second_title)
                            R.drawable.img_onboarding_2
                        }

                        else -> {
                            onBoardTitle.text = itemView.context.getString(R.string.on_board_third_title)
                            R.drawable.img_onboarding_3
                        }
                    }
                )
            )
        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding, parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The adapter position indexes the activity's list directly, so item count and bound slide
        // numbers always match that list.
        holder.bind(list[position])
    }
}
