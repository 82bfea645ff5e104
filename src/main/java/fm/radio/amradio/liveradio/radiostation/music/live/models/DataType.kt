/*
 * Three-constant enum whose names parallel the three GeneralLoadDataResult subclasses.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class DataType {
    LOCAL, TOP_LOCAL, TOP_WORLD
}
