/*
 * Every parameter has a default, so GenreModel() builds an empty instance.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

data class GenreModel(
    val name: String = "",
    val topPlace: Int = 0,
    val image: Int = 0,
    val keySearch: ArrayList<String> = arrayListOf()
)
