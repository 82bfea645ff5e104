/*
 * Wraps the AndroidX multiple-permissions contract. The constructor registers a launcher, chained
 * setters supply the permission array and a listener, and request opens the system prompt. The
 * result returns through handleResult, which picks granted, denied or do-not-ask-again. The static
 * helpers check current grants without prompting.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class PermissionBuilder(fragmentActivity: FragmentActivity) {
    private var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var permissionResultListener: PermissionResultListener? = null

    private var permissions: Array<String>? = null

    /**
     * Registration has to happen here because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED, so build this object in onCreate or earlier.
     */
    init {
        requestPermissionLauncher = fragmentActivity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            handleResult(fragmentActivity, it)
        }
    }

    private fun handleResult(fragmentActivity: FragmentActivity, isGranted: Map<String, Boolean>) {
        // An empty result map, as from launching an empty array, has no false value and so reports
        // granted.
        if (isGranted.containsValue(false)) {
            // Checks every denied permission, and one with no rationale to show is enough to
            // report do-not-ask-again.
            val thereIsNeverAsk = permissions?.any {
                // This reads the array as it is now rather than as it was at launch, so calling
                // setPermissions before the result arrives changes which entries are checked.
                isGranted[it] == false && !fragmentActivity.shouldShowRequestPermissionRationale(
                    it
                )
            } ?: false

            if (thereIsNeverAsk) {
                permissionResultListener?.onDoNotAskAgain()
            } else {
                permissionResultListener?.onPermissionDenied()
            }
        } else {
            permissionResultListener?.onPermissionGranted()
        }
    }

    fun setPermissions(permissions: Array<String>): PermissionBuilder {
        this.permissions = permissions
        return this
    }

    /**
     * This does nothing until setPermissions has been called, and the outcome arrives later
     * through the listener rather than as a return value.
     */
    fun request() {
        requestPermissionLauncher?.apply {
            permissions?.let {
                launch(it)
            }
        }
    }

    fun setPermissionListener(permissionResultListener: PermissionResultListener): PermissionBuilder {
        this.permissionResultListener = permissionResultListener
        return this
    }

    companion object {
        /**
         * Returns true for an empty array, and otherwise false at the first permission not
         * currently granted.
         */
        fun isGranted(context: Context, permissions: Array<String>): Boolean {
            permissions.forEach {
                if(!isGranted(context, it)) {
                    return false
                }
            }

            return true
        }

        fun isGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(
                context, permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    interface PermissionResultListener {
        fun onPermissionGranted()
        fun onDoNotAskAgain()
        fun onPermissionDenied()
    }
}
