/*
 * Provides a process-wide singleton that reports whether the app currently holds the microphone
 * recording permission, by asking the platform for the RECORD_AUDIO grant status.
 */
package com.tordazo.shazam.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

object RecordPermission {
    private const val PERMISSION_REQUEST_CODE = 100
    private var actionRequest: (Boolean) -> Unit = {}
    private var launcher: ActivityResultLauncher<String>? = null

    fun initLauncher(activity: AppCompatActivity) {
    }

    /**
     * Returns true only when the platform reports PERMISSION_GRANTED; a denied or never-requested
     * permission gives false, and the check shows no prompt to the user.
     */
    fun hasRecordAudioPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }
}
