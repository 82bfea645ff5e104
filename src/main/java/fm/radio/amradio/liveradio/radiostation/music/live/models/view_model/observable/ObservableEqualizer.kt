/*
 * Wraps the current equalizer band levels so that each assignment notifies observers with the new
 * levels.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable

import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import java.io.Serializable
import java.util.Observable

class ObservableEqualizer : Observable(), Serializable {
    /**
     * The starting value is read from saved preferences when the object is built, and that load
     * notifies no one.
     */
    var equalizer: EqualizerBandLevel = PreferenceUtils.getEqualizerBandLevel()
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }
}
