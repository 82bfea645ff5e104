/*
 * Holds a list of radio items and notifies observers whenever a new list is assigned.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import java.io.Serializable
import java.util.ArrayList
import java.util.Observable

class ObservableList : Observable(), Serializable {
    /**
     * Only reassigning the list notifies; adding to or removing from the current list in place
     * sends nothing.
     */
    var listRadio: ArrayList<ItemRadio> = ArrayList()
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }
}
