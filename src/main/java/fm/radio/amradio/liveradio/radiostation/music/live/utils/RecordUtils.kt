/*
 * Helpers for recordings: they format a running timer, build a file name from a station, wrap a
 * finished file as an ItemRadio entry stamped with the time and duration, show file sizes, and
 * find a Uri's file extension. getAudioDuration feeds createModelRecordItem and falls back to the
 * caller's timer text when the file has no duration metadata.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.pow
import kotlin.math.roundToInt

object RecordUtils {

    const val recordPath = "Android/data/fm.radio.amradio.liveradio.radiostation.music.live/files/Music"

    /**
     * UTC keeps the local offset out of the result. Hours are not shown, so the minutes wrap each
     * hour. For example, 83456 ms gives "01:23:456", since SS prints milliseconds.
     */
    fun getCounterText(recordMilliseconds: Long): String {

        val inputPattern = "mm:ss:SS"

        val sdf = SimpleDateFormat(inputPattern)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(recordMilliseconds))
    }

    /**
     * For a duration of 125000 ms, seconds = 5 and minutes = 2, which gives "02:05". A failed
     * setDataSource is ignored, so the result then depends on what extractMetadata returns.
     */
    private fun getAudioDuration(file: String, timerData : String): String {

        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(file)
        } catch (e: RuntimeException) {
        }

        // "0" remains only if extractMetadata throws, which then yields "00:00".
        var durationStr: String? = "0"
        try {
            durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: java.lang.Exception) {
        }
        // no duration metadata: fall back to the recorder's timer text
        if (durationStr == null) {
            try {
                mmr.release()
            } catch (e: java.lang.Exception) {
            }
            return timerData
        }

        val file_duration = durationStr.toLong()
        var durationSeconds = (file_duration % 60000 / 1000).toString()
        var durationMinutes = (file_duration / 60000).toString()
        try {
            mmr.release()
        } catch (e: java.lang.Exception) {
        }
        if (durationSeconds.length == 1) {
            return (0).toString() + durationMinutes + ":" + 0 + durationSeconds
        }
        return (0).toString() + durationMinutes + ":" + durationSeconds
    }
    /**
     * Each unit is tried until the value falls below 1000. For example, 2,097,152 bytes is 2048.0
     * KB, which gives "2.0MB". A missing file gives "0.0KB".
     */
    fun getFileSize(path: String): String {
        val file = File(path)
        return (if (file.sizeInKb < 1000) file.sizeInKb.toString() + "KB"
        else if (file.sizeInMb < 1000) file.sizeInMb.toString() + "MB"
        else if (file.sizeInGb < 1000) file.sizeInGb.toString() + "GB"
        else "...")
    }
    val File.size: Double
        get() = if (!exists()) 0.0 else length().toDouble()

    val File.sizeInKb: Double
        get() = (size / 1024).round(2)

    val File.sizeInMb: Double
        get() = (sizeInKb / 1024).round(2)

    val File.sizeInGb: Double
        get() = (sizeInMb / 1024).round(2)

    /**
     * Scales by 10^places, rounds to an Int, then scales back. For example, 1.23456.round(2)
     * becomes 123.456, then 123, then 1.23.
     */
    fun Double.round(places: Int): Double {
        require(places >= 0)
        val factor = 10.0.pow(places.toDouble()).toLong()
        return (this * factor).roundToInt() / factor.toDouble()
    }

    /**
     * The time stamp uses the device's local time zone. The recording path fills both the first
     * and the fourth constructor slots.
     */
    fun createModelRecordItem(itemRadio: ItemRadio, recordFilePath : String, timerData : String) : ItemRadio{
        val inputPattern = "dd/MM/yyyy HH:mm:ss"
        val sdf = SimpleDateFormat(inputPattern)
        val currentDate = sdf.format(Date())
        return ItemRadio(recordFilePath, itemRadio.radio_name,"",recordFilePath,"", getAudioDuration(recordFilePath,timerData), currentDate)
    }

    /**
     * Checks later in the method override earlier ones: ".pls" beats ".m3u", and ".aacp" forces
     * ".mp4". ".m3u8" is tested before ".m3u" because it also contains ".m3u". For example, "Jazz
     * FM" with a ".m3u8" URL becomes "JazzFM", then the epoch millis, then ".m3u8".
     */
    fun createFileName(itemRadio: ItemRadio): String {
        val name = removeReservedChars("${itemRadio.radio_name + Date().time}")
        val url = itemRadio.radio_url
        var extName : String
        extName = ".mp4"
        if (url.contains(".m3u8")) {
            extName = ".m3u8"
        } else if (url.contains(".m3u")) {
            extName = ".m3u"
        }
        if (url.contains(".pls")) {
            extName = ".pls"
        }
        if (url.contains(".aacp")) {
            extName = ".mp4"
        }
        var tempName = "$name$extName"

        // Spaces and hyphens are removed after the extension is added, so they are stripped from
        // the whole name.
        tempName = tempName.replace(" ".toRegex(), "")
        tempName = tempName.replace("-".toRegex(), "")
        return tempName
    }

    /**
     * Each listed character becomes "_". Pattern.quote is needed because characters such as ?, *,
     * |, (, ) and \ are regex metacharacters.
     */
    private fun removeReservedChars(checkStr: String): String {
        val charArr = arrayOf(
            '?',
            ':',
            '\\',
            '"',
            '*',
            '|',
            '/',
            '<',
            '>',
            '(',
            ')',
            ','
        )
        var resultStr = checkStr
        for (i in charArr.indices) {
            if (resultStr.contains(charArr[i].toString())) {
                resultStr = resultStr.replace(Pattern.quote(charArr[i].toString()).toRegex(), "_")
            }
        }
        return resultStr
    }

    /**
     * Returns a file extension such as "mp3", not a MIME type, or null. For content Uris the
     * resolver's MIME type is mapped to an extension. Other Uris take the extension from their
     * path.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        val extension =
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) context.contentResolver.getType(
                uri
            )
                .let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            else MimeTypeMap.getFileExtensionFromUrl(
                Uri.fromFile(
                    File(

                        uri.path
                    )
                ).toString()
            )
        return extension
    }
}
