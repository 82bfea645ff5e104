/*
 * Callbacks for permission grant or denial and for expanding the player panel.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view

interface PlayerViewAction {
    fun onPermissionGranted()
    fun onPermissionDenied()
    fun expandPanel()
}
