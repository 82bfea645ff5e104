/*
 * Asks a BaseActivity to request the runtime permission for posting notifications when the check
 * says it is not held.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.permission

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity

class NotificationPermission(val context: Context) {

    fun checkAndRequest(activity: BaseActivity) {
        if (!checkPermission()) {
            // registerForActivityResult throws once the activity is started, so this must be
            // called while it is being created; each call registers a new launcher, and the user's
            // answer is ignored.
            val requestPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) {}
            requestPermissionLauncher.launch(POST_NOTIFICATIONS)
        }
    }

    /**
     * Treated as granted without asking on SDK levels up to S; above that, asks the system whether
     * POST_NOTIFICATIONS is granted.
     */
    private fun checkPermission() = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(
                context,
                POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            )
}
