package com.tordazo.supremo.supremo.utils

import android.util.Log

/**
 * Writes the SDK's log lines to logcat under the tag "Supremo" when LoggerConfig.isPrintLog is
 * set. Extra arguments (unit type, key, id, error) are appended after the message.
 */
object Logger {
    private const val TAG = "Supremo"

    internal var config = LoggerConfig()

    fun log(message: String, vararg args: Any?) {
        if (!config.isPrintLog) return
        val line = if (args.isEmpty()) message else message + " " + args.joinToString(" | ")
        Log.d(TAG, line)
    }
}
