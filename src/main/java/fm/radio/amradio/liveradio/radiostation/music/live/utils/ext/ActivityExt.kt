/*
 * Relaunches the app by starting its launch activity as a fresh task, then ends the current
 * process with exit code 0.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils.ext

import android.app.Activity
import android.content.Intent

fun Activity.restartApp() {
    val packageManager = packageManager
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    startActivity(Intent.makeRestartActivityTask(intent?.component))
    Runtime.getRuntime().exit(0)
}
