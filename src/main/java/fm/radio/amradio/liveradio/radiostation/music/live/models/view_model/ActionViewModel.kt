/*
 * Holds observable UI actions for observers that share this ViewModel; the only action is BURGER
 * with id 0.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ActionViewModel : ViewModel() {

    var actionData = MutableLiveData<Action>()

    enum class Action(val id: Int) {
        BURGER(0)
    }

}
