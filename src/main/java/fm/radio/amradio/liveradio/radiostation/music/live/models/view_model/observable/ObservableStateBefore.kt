/*
 * Holds a boolean flag, false at first, and notifies observers with it on every assignment.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import java.io.Serializable
import java.util.Observable

/**
 * Observable itself is not Serializable, so registered observers are not written out, and a
 * deserialized copy starts with none.
 */
class ObservableStateBefore : Observable(), Serializable {
    var stateBeforeIs: Boolean = false
    set(value) {
        field = value
        setChanged()
        notifyObservers(value)
    }
}
