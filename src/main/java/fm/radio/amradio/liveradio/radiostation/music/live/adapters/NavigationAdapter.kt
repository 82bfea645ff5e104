/*
 * Backs the navigation list with a heterogeneous RecyclerView adapter. Each NavigationDataItem
 * carries a ViewType whose id becomes the adapter's view type. ViewHolderFactory turns that id
 * back into the matching BaseNavigationHolder subclass. Binding passes the activity, the item and
 * the shared callback to the holder, which wires its own clicks.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseNavigationHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ViewHolderFactory
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem

class NavigationAdapter(
    val activity: AppCompatActivity,
    private val listItems: ArrayList<NavigationDataItem>,
    private val callBackNavigation: CallBackNavigation
) : RecyclerView.Adapter<BaseNavigationHolder>() {

    /**
     * Implemented by the host screen and passed to every holder, so rows can report a selected
     * item, ask for a navigation refresh or close the drawer.
     */
    interface CallBackNavigation {
        fun onClick(navigationDataItem: NavigationDataItem)
        fun updateNavigation()
        fun closeDrawer()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The returned id must map back through ViewType.get in onCreateViewHolder, so every id used
     * here needs a matching entry there.
     */
    override fun getItemViewType(position: Int): Int {
        return listItems[position].viewType.id

    }

    override fun onBindViewHolder(holder: BaseNavigationHolder, position: Int) {
        val data = listItems[position]
        holder.bindItem(activity, data, callBackNavigation)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNavigationHolder {
        // A new factory is built for each holder, tied to the parent that receives the inflated
        // view.
        val factory = ViewHolderFactory(parent)
        return factory.getNavigation(NavigationDataItem.ViewType.get(viewType))
    }
}
