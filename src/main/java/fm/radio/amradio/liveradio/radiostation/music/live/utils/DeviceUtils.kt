/*
 * Detects MIUI by running the getprop shell command for the MIUI version property and reading the
 * first line of its output.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object DeviceUtils {

    private const val MIUI_VERSION_PROPERTY = "ro.miui.ui.version.name"
    val isMiUi: Boolean
        get(){
            val miUiVersionName = getMiUiVersionName()
            // Null from a failed read and an empty line from an unset property both count as not
            // MIUI.
            return if (miUiVersionName.isNullOrEmpty()) {
                false
            } else {
                true
            }
        }

    private fun getMiUiVersionName(): String? {
        return getSystemProperty(MIUI_VERSION_PROPERTY)
    }

    private fun getSystemProperty(propName: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            // Output is read on the calling thread, so each isMiUi access blocks until the process
            // writes a line or ends.
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(
                InputStreamReader(p.inputStream), 1024
            )
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The finally block closes the reader and destroys the process whether or not the read
            // succeeded.
            p?.destroy()
        }
        return line
    }

}
