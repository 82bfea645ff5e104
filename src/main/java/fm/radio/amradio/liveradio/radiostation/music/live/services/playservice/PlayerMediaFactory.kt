/*
 * Turns a radio item's URL into an ExoPlayer MediaSource and hands it back through CallBackMedia.
 * getMediaSource classifies the URL with isTypeUrl. HLS URLs get an HLS source. Local files are
 * read through a FileDataSource. M3U and PLS playlists are first resolved by ParserM3UToURL, so
 * their result arrives from the parser's callback. Every other URL is streamed progressively over
 * HTTP. The callback is stored in a field before any private builder runs, because the builders
 * read it from that field.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.playservice

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.UrlType
import fm.radio.amradio.liveradio.radiostation.music.live.services.parser.ParserM3UToURL
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isTypeUrl
import java.io.File

class PlayerMediaFactory (val itemRadio: ItemRadio, val context: Context) {

    interface CallBackMedia {
        fun result(mediaSource: MediaSource)
    }


    private var callBackMedia: CallBackMedia? = null
    private val urlRadio: String = itemRadio.radio_url
    private val defaultHttpDataSource = DefaultHttpDataSource.Factory()
    /**
     * This is built while the object is constructed, so it depends on urlRadio being declared
     * above it. If the two were swapped, getMediaItem would read urlRadio before it had been
     * assigned.
     */
    private val mediaItem = getMediaItem()


    fun getMediaSource(callBackMedia: CallBackMedia) {
        this.callBackMedia = callBackMedia

        val typeUrl = urlRadio.isTypeUrl()
        when(typeUrl) {
            UrlType.M3U8 -> getHls()
            UrlType.M3U -> getM3U()
            // PLS reuses the playlist path with the type set to "pls", while plain M3U relies on
            // the default "m3u".
            UrlType.PLS -> getM3U("pls")
            // The local branch passes the callback in directly instead of reading the stored
            // field.
            UrlType.LOCAL -> getLocalType(callBackMedia)
            else -> getProgressive()
        }

    }

    private fun getLocalType(callBackMedia: CallBackMedia) {
        val source = ProgressiveMediaSource.Factory {
            FileDataSource()
        }.createMediaSource(MediaItem.fromUri(Uri.fromFile(File(urlRadio))))
        callBackMedia.result(source)
    }

    private fun getHls() {
        val source = HlsMediaSource.Factory(defaultHttpDataSource).createMediaSource(mediaItem)
        callBackMedia?.result(source)
    }

    private fun getProgressive() {
        val source = ProgressiveMediaSource.Factory(defaultHttpDataSource).createMediaSource(mediaItem)
        callBackMedia?.result(source)
    }

    /**
     * The MediaSource is created only inside the parser's callback, so it is delivered whenever
     * the parser replies and not before getMediaSource returns.
     */
    private fun getM3U(type: String = "m3u") {
        ParserM3UToURL.parse(
            urlRadio,
            type
        ) { url ->
            callBackMedia?.let { calBack ->
                val progressiveMediaSource: MediaSource = ProgressiveMediaSource.Factory(defaultHttpDataSource)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(url.ifEmpty { urlRadio })))
                calBack.result(progressiveMediaSource)
            }
        }
    }

    /**
     * LOCAL paths become file URIs, and every other string is parsed as given.
     */
    private fun getMediaItem(): MediaItem {
        val typeUrl = urlRadio.isTypeUrl()
        val uri = when(typeUrl) {
            UrlType.LOCAL -> Uri.fromFile(File(urlRadio))

            else -> Uri.parse(urlRadio)
        }

        return MediaItem.fromUri(uri)
    }
}
