/*
 * Shows complaint strings as selectable chips that toggle on tap. Selection is tracked by text in
 * selectedText, and the listener hears every toggle. onBindViewHolder restores each chip's
 * selected or plain style, because holders are recycled.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemFeedbackBinding

class FeedbackAdapter(
    private val listener: ListenerAdapter,
    private val listComplain: ArrayList<String>,
    selectedTextAdapter: ArrayList<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refers to the caller's list rather than a copy, so adds and removes here show up there.
     * Because selection is keyed by text, identical complaint strings share one state.
     */
    private var selectedText = selectedTextAdapter


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding = ItemFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComplainListHolder(binding)

    }

    private fun itemClicked(position: Int, itemView: TextView) {
        if (selectedText.contains(itemView.text.toString())) {
            setItemUnClick(position, itemView)
        } else {
            setItemClicked(position, itemView)
        }
    }

    /**
     * The listener is told before the text leaves selectedText.
     */
    private fun setItemUnClick(position: Int, itemView: TextView) {
        listener.unClickItem(position, itemView.text.toString())
        selectedText.remove(itemView.text.toString())
        itemView.elevation = 0f
        itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.item_feedback)
    }

    /**
     * Rebinding passes addNewText = false to restyle only. Otherwise every rebind would notify the
     * listener again and add the text a second time.
     */
    private fun setItemClicked(position: Int, itemView: TextView,addNewText:Boolean=true) {
        itemView.background =
            ContextCompat.getDrawable(itemView.context, R.drawable.item_feedback_selected)
        itemView.elevation =itemView.context.resources.getDimension(R.dimen.small_margin)
        if (addNewText) {
            listener.clickItem(position, itemView.text.toString())
            selectedText.add(itemView.text.toString())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ComplainListHolder
        holder.textComplain.text = listComplain[position]
        // Set on every bind, so a recycled holder reports the position it currently shows.
        holder.textComplain.setOnClickListener {
            itemClicked(position, holder.textComplain)
        }
        // Both branches set background and elevation, because a recycled view keeps the style of
        // the row it showed before.
        if (selectedText.contains(listComplain[position])) {
            setItemClicked(position,holder.textComplain, addNewText = false)
        } else {
            holder.textComplain.elevation = 0f
            holder.textComplain.background =
                ContextCompat.getDrawable(holder.textComplain.context, R.drawable.item_feedback)
        }



    }


    override fun getItemCount(): Int {
        return listComplain.size
    }

    class ComplainListHolder(binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
        val textComplain: TextView = binding.textFeedback
    }

    interface ListenerAdapter {
        fun clickItem(position: Int, textFeedback: String)
        fun unClickItem(position: Int, textFeedback: String)
    }

}
