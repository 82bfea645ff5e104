/*
 * Reads a Serializable value by key from a Bundle or an Intent. API 33 and later use the typed
 * lookup. Older versions cast the value, so a value of the wrong type gives null instead of
 * throwing.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
    else -> @Suppress("UNCHECKED_CAST", "DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
