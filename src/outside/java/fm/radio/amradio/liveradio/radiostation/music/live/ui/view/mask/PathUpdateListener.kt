/*
 * Callback that receives a PathView, possibly null, when a path update occurs.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view.mask

interface PathUpdateListener {
    fun onUpdate(pathView: PathView?)
}
