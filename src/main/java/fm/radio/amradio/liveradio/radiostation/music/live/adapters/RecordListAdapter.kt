/*
 * Adapter that shows recorded audio items in a RecyclerView. Each created holder gets a click
 * listener that sends the holder's current adapter position to the optional Listener, so a click
 * still maps to the right item after the list moves. Binding does no more than cast the holder.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.RecordAudioItemBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.RecordAudioModel

class RecordListAdapter(
    private val listItems: ArrayList<RecordAudioModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The owner sets this, and clicks are dropped while it is null.
     */
    var listener: Listener? = null
    var selectedPosition:Int=0

    class RecordListHolder(binding: RecordAudioItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = RecordAudioItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        val holder = RecordListHolder(binding)
        holder.itemView.setOnClickListener {listener?.click(holder.adapterPosition)}

        return holder
    }

    override fun getItemCount(): Int = listItems.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only RecordListHolder instances.
        holder as RecordListHolder

    }

    interface Listener {
        fun click(position: Int)
        fun optionsClick(position: Int)

    }


}
