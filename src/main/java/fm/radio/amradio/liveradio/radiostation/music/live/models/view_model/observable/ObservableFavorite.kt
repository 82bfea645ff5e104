/*
 * Keeps the favorite radio item and notifies observers each time it is assigned.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import java.io.Serializable
import java.util.Observable

class ObservableFavorite : Observable(), Serializable {
    var favoriteItem: ItemRadio = ItemRadio()
        set(value) {
            field = value
            // notifyObservers does nothing unless setChanged has marked a change first, so these
            // two calls must stay in this order.
            setChanged()
            notifyObservers(value)
        }
}
