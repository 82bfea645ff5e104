/*
 * Backs a RecyclerView with a list of ItemRadio values, taking each row's view type from the
 * item's viewType.type and building holders through ViewHolderFactory with the activity and
 * lifecycle owner. setItems replaces the list and addItems appends to it, both followed by a full
 * data-set refresh, while updateAll rebinds every row without changing the list.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.main_fragment

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ViewHolderFactory
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

class AdapterStation(
    val activity: Activity,
    private val callBack: BaseViewHolder.CallBackAction,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<BaseViewHolder>() {

    private val listStation = arrayListOf<ItemRadio>()
    var selectedItem = ItemRadio()

    /**
     * Returns the backing list itself, so changes made through it skip the adapter's notify calls.
     */
    fun getItems(): ArrayList<ItemRadio> {
        return listStation
    }

    fun addItems(items: List<ItemRadio>) {
        listStation.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listStation.size
    }

    override fun getItemViewType(position: Int): Int {
        return listStation[position].viewType.type
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(callBack, listStation[position], activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolderFactory(parent).getViewHolder(
            activity, parent, viewType, lifecycleOwner
        )
    }

    fun setItems(items: List<ItemRadio>) {
        this.listStation.clear()
        this.listStation.addAll(items)
        notifyDataSetChanged()
    }

    fun updateAll() {
        notifyItemRangeChanged(0, listStation.size)
    }


    /**
     * Replaces the first entry equal to newFavorite by equals; if none matches, indexOf gives -1,
     * the assignment throws, and the exception is only printed.
     */
    fun updateFavorite(newFavorite: ItemRadio) {
        try {
            val index = listStation.indexOf(newFavorite)
            listStation[index] = newFavorite
            notifyItemChanged(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
