/*
 * Context helpers that show a short toast from a string resource, open a link in whatever app
 * handles ACTION_VIEW, and check whether this app's process is in the foreground.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils.ext

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(@StringRes text: Int?) {
    // A null resource id returns early, so no toast is shown.
    val message = resources.getString(text ?: return)
    return Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.openBrowserLink(link: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(link)
    startActivity(intent)
}

fun Context.isAppInForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // If the system returns no process list, the app counts as not in the foreground.
    val runningAppProcesses = activityManager.runningAppProcesses ?: return false
    val packageName = packageName
    for (appProcess in runningAppProcesses) {
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // Only a process whose name matches the package name exactly counts, so other
            // processes of the app are ignored.
            if (appProcess.processName == packageName) {
                return true
            }
        }
    }
    return false
}
