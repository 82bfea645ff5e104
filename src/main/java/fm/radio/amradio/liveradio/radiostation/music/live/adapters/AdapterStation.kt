/*
 * Shows a list of radio stations, each row's view type taken from its ItemRadio. Native ad holders
 * bind without data. Other holders get a wrapping callback that forwards clicks and redraws the
 * previously selected row and the clicked row.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.NativeAdHolderLocal
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ViewHolderFactory
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle

class AdapterStation(
    val activity: ComponentActivity,
    private val callBack: BaseViewHolder.CallBackAction
) :
    RecyclerView.Adapter<BaseViewHolder>() {

    private val listStation = ArrayList<ItemRadio>()

    fun setItems(items: List<ItemRadio>) {
        listStation.clear()
        listStation.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it bypass the adapter's
     * notifications.
     */
    fun getItems(): ArrayList<ItemRadio> {
        return listStation
    }

    /**
     * New items are checked only against stations already present, by radio_id. Two items in the
     * same batch with one radio_id are both added.
     */
    fun addItems(items: List<ItemRadio>) {
        listStation.addAll(items.filter { new ->
            listStation.none { it.radio_id == new.radio_id }
        })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolderFactory = ViewHolderFactory(parent)
        return viewHolderFactory.getRadio(activity, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is NativeAdHolderLocal) {
            holder.bind()
        } else {
            val callBackAction = object : BaseViewHolder.CallBackAction {
                override fun clickItem(itemRadio: ItemRadio) {
                    // Read before the click is forwarded, so this is the row selected before the
                    // click. Both rows then redraw, with -1 (not found) skipped.
                    val oldPosition =
                        listStation.indexOf(RadioSingle.getInstance().valueSelected)
                    callBack.clickItem(itemRadio)
                    if (oldPosition != -1) notifyItemChanged(
                        oldPosition
                    )
                    val newPosition = listStation.indexOf(itemRadio)
                    if (newPosition != -1) notifyItemChanged(newPosition)
                }

                override fun updateAction() {
                    callBack.updateAction()
                }

            }
            holder.onBind(
                callBackAction,
                listStation[position],
                activity
            )
        }

    }

    override fun getItemCount(): Int {
        return listStation.size
    }

    override fun getItemViewType(position: Int): Int {
        return listStation[position].viewType.type
    }

    /**
     * indexOf uses ItemRadio equality. If the item is absent, pos is -1, and the assignment throws
     * and is logged, leaving the list untouched.
     */
    fun updateFavorite(newFavorite: ItemRadio) {
        try {
            val pos = listStation.indexOf(newFavorite)
            listStation[pos] = newFavorite
            notifyItemChanged(pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
