/*
 * Carries the latest player action to observers and notifies them on every assignment, even when
 * the value is unchanged.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction
import java.io.Serializable
import java.util.Observable

class ObservablePlayerAction : Observable(), Serializable {
    /**
     * Starts as ACTION_NEW_PLAY without notifying anyone.
     */
    var playerAction: PlayerAction = PlayerAction.ACTION_NEW_PLAY
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }
}
