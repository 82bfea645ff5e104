/*
 * Drives Google Play in-app updates for one activity, choosing flexible or immediate mode from a
 * Firebase Remote Config string. init runs once per process through the companion flag: it creates
 * the update manager, fetches the config and then starts the matching update check. Flexible
 * updates register an install listener that completes the install once the download finishes.
 * onResume re-checks the state, completing a downloaded update or restarting an interrupted flow.
 * Until init has created the manager, onResume does nothing.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import fm.radio.amradio.liveradio.radiostation.music.live.R

private const val REMOTE_CONFIG_KEY = "in_app_update_type"
private const val FLEXIBLE = "flexible"
private const val IMMEDIATE = "immediate"

const val FLEXIBLE_UPDATE_REQUEST_CODE = 1003
const val IMMEDIATE_UPDATE_REQUEST_CODE = 1004

class InAppUpdates {

    companion object {
        /**
         * Shared by all instances, so any later init call returns early, even from another
         * activity; nothing here resets it.
         */
        var singleStart = false
    }

    private val TAG = "InAppUpdates"
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var activity: Activity
    /**
     * Replaced by the raw config string after a successful fetch and stays FLEXIBLE if the fetch
     * fails. Any other string makes both update paths only log an error.
     */
    private var actualUpdateType = FLEXIBLE
    private val firebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private val configSettings = remoteConfigSettings {
        // Fetches within 3600 seconds of the last one are served from the cached values.
        minimumFetchIntervalInSeconds = 3600
    }

    /**
     * Registered only for flexible updates. On DOWNLOADED it triggers completion, and other
     * statuses cause no action.
     */
    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = state.bytesDownloaded()
            val totalBytesToDownload = state.totalBytesToDownload()
        } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            onUpdateDownloaded()
        }
    }

    fun init(activity: Activity) {
        if (singleStart) {
            return
        } else {
            singleStart = true
        }

        this.activity = activity
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passing the activity scopes the completion callback to its lifecycle, so the callback is
        // dropped if that activity stops first.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) {
                val params = firebaseRemoteConfig.getString(REMOTE_CONFIG_KEY)
                actualUpdateType = params
                Log.d(TAG, "Config params: $params")

                if (actualUpdateType == FLEXIBLE) {
                    checkForFlexibleInappUpdate()
                } else if (actualUpdateType == IMMEDIATE) {
                    checkForImmediateAppUpdate()
                } else {
                    Log.e(TAG, "Config params invalid")
                }
            } else {
                Log.e(TAG, "Config params update failed")
            }
        }

    }

    /**
     * On update download
     */
    private fun onUpdateDownloaded() {
        // Unregistering first keeps later DOWNLOADED events from calling completeUpdate again.
        appUpdateManager.unregisterListener(listener)
        showDialogForCompleteUpdate()
    }

    private fun showDialogForCompleteUpdate() {
        // Skips the install while the activity is finishing. A later onResume still sees
        // DOWNLOADED and retries.
        if (!activity.isFinishing) {
            appUpdateManager.completeUpdate()
        }
    }

    private fun checkForFlexibleInappUpdate() {
        Log.d(TAG, "checkForFlexibleInappUpdate")
        // Catches exceptions thrown while requesting update info, while task failures reach the
        // failure listener.
        runCatching {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                val isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

                if (isUpdateAvailable && isUpdateAllowed) {
                    // Registered before the flow starts so the DOWNLOADED status is delivered to
                    // this object.
                    appUpdateManager.registerListener(listener)

                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        FLEXIBLE_UPDATE_REQUEST_CODE
                    )
                }
            }.addOnFailureListener {
                Log.d(TAG, "checkForImmediateAppUpdate error $it")
            }
        }
    }

    private fun checkForImmediateAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

            if (isUpdateAvailable && isUpdateAllowed) {
                // Play's full-screen flow handles download and install in immediate mode, so no
                // install listener is registered.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    IMMEDIATE_UPDATE_REQUEST_CODE
                )
            }
        }.addOnFailureListener {
            Log.d(TAG, "checkForImmediateAppUpdate error $it")
        }
    }


    fun onResume() {
        // False when init never got past the singleStart check on this instance, because
        // appUpdateManager was never assigned.
        if (::appUpdateManager.isInitialized) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                Log.e(TAG, appUpdateInfo.updateAvailability().toString())
                // A flexible download finished while the app was away, so the install is completed
                // now.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    Log.e(TAG, "InstallStatus.DOWNLOADED")
                    onUpdateDownloaded()
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Log.e(TAG, "UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                    if (actualUpdateType == FLEXIBLE) {
                        appUpdateManager.registerListener(listener)

                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            FLEXIBLE_UPDATE_REQUEST_CODE
                        )
                    } else if (actualUpdateType == IMMEDIATE) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            IMMEDIATE_UPDATE_REQUEST_CODE
                        )
                    } else {
                        Log.e(TAG, "Config params invalid")
                    }
                }
            }
        }
    }
}
