/*
 * Tracks the selected radio item and pushes each assignment to observers.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import java.io.Serializable
import java.util.Observable

class ObservableSelected : Observable(), Serializable {
    /**
     * Begins as a new ItemRadio instead of null, so readers need no null check.
     */
    var selectedItem: ItemRadio = ItemRadio()
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }
}
