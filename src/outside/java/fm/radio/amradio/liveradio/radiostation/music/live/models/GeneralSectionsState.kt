/*
 * A general-sections load is in one of three states: loading, success with the sections, or error
 * with its throwable.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

sealed class GeneralSectionsState {
    data class Loading(val any: Any? = null) : GeneralSectionsState()
    data class Success(val sections: List<GeneralSection>) : GeneralSectionsState()
    data class Error(val exception: Throwable) : GeneralSectionsState()
}
