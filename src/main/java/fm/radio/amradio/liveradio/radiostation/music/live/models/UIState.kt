/*
 * Models a screen's load state as one of four cases. Loading and Success can carry the DataType
 * concerned.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

sealed class UIState {

    data class Loading(val dataType: DataType? = null) : UIState()

    @Suppress("unused")
    data class Success(val dataType: DataType) : UIState()

    @Suppress("unused")
    data object Error : UIState()

    @Suppress("unused")
    data object Idle : UIState()
}
