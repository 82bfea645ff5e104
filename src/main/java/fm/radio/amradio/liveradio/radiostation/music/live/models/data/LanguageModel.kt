/*
 * Holds one language option by code and display name, plus a mutable selection flag.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.data

data class LanguageModel(
    val code: String,
    val name: String,
    var selected: Boolean = false
)
