/*
 * Mutable holder for a pixel size, viewport size and list of path models, all starting at zero or
 * empty.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view.mask

class XmlModel {
    var width = 0
    var height = 0

    var viewportWidth = 0f
    var viewportHeight = 0f

    val paths = ArrayList<XmlPathModel>()
}
