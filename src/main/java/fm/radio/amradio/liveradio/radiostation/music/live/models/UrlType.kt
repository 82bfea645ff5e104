/*
 * Pairs each stream URL kind with a file-extension pattern. DEFAULT's pattern is empty.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

enum class UrlType(val pattern: String) {
    M3U8 (".m3u8"),

    /**
     * ".m3u" is also a prefix of ".m3u8".
     */
    @Suppress("SpellCheckingInspection")
    M3U  (".m3u"),

    PLS  (".pls"),

    LOCAL(".mp4"),

    DEFAULT("");
}
