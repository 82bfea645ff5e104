/*
 * Serves as the common type that NavigationAdapter creates and binds. Its bindItem does nothing by
 * default, so a subclass that does not override it shows its layout as inflated.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.NavigationAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem

open class BaseNavigationHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bindItem(
        activity: AppCompatActivity,
        navigationDataItem: NavigationDataItem, callBackNavigation: NavigationAdapter.CallBackNavigation

    ) {
    }
}
