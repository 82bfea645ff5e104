/*
 * Describes one recorded audio file by name, path, duration and creation date, all as strings
 * defaulting to empty.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

data class RecordAudioModel(
    val nameAudio:String = "",
    val pathAudio:String = "",
    val durationAudio:String = "",
    val createDateAudio:String = ""
)
{
    /**
     * Quotes each field, so empty values show as ''.
     */
    override fun toString(): String {
        return "RecordAudioModel(nameAudio='$nameAudio', pathAudio='$pathAudio', durationAudio='$durationAudio', createDateAudio='$createDateAudio')"
    }

}
