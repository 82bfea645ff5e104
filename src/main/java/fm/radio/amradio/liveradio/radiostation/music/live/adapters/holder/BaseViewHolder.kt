/*
 * Acts as the base holder for radio item lists. onBind is a no-op that subclasses override, and
 * CallBackAction is the route back to the host for item clicks and update requests.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.view.View

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

open class BaseViewHolder(item: View) : RecyclerView.ViewHolder(item) {

    open fun onBind(callBackAction: CallBackAction, itemRadioAdaptive: ItemRadio, activity: ComponentActivity) {}

    interface CallBackAction {
        fun updateAction()
        fun clickItem(itemRadio: ItemRadio)
    }
}
