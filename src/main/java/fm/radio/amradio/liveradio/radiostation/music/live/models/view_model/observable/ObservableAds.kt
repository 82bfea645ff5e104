/*
 * Holds an ad-showing flag and, on every assignment, pushes the new value to its observers.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import java.io.Serializable
import java.util.Observable

class ObservableAds : Observable(), Serializable {
    var adShowing: Boolean = false
    set(value) {
        field = value
        setChanged()
        notifyObservers(value)
    }
}
