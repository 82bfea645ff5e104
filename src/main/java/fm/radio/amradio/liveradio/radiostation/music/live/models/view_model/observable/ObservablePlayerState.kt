/*
 * Publishes the player's event state to observers each time it is set.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import java.io.Serializable
import java.util.Observable

class ObservablePlayerState : Observable(), Serializable {
    var currentState: PlayerEventState = PlayerEventState.PAUSE
        set(value) {
            field = value
            setChanged()
            // Observers run on the thread doing the assignment, before the setter returns.
            notifyObservers(value)
        }
}
