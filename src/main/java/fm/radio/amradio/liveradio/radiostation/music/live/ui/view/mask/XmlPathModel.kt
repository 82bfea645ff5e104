/*
 * Plain holder pairing a path's integer fill color with its path data string.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view.mask

class XmlPathModel {
    var fillColor = 0
    var pathData = ""
}
