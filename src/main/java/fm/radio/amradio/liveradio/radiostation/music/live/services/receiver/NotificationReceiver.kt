/*
 * Receives the player's notification broadcasts and turns them into station changes on the
 * RadioSingle instance. Rewind moves to the previous station and fast-forward moves to the next.
 * The other registered actions reach onReceive but fall through without any effect.
 * isMyServiceRunning only logs whether a service class appears among the running services and
 * returns no value.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

class NotificationReceiver : BroadcastReceiver()  {


    override fun onReceive(context: Context, intent: Intent?) {
        // Preferences are initialised with the receiving context on every broadcast, before any
        // action is handled.
        PreferenceUtils.init(context)
        // A null intent or action becomes "", which matches neither branch and so does nothing.
        when(intent?.action ?: "") {
            "com.google.android.exoplayer.rewind" -> {
                RadioSingle.getInstance().postPreviousStation()
            }
            "com.google.android.exoplayer.ffwd" -> {
                RadioSingle.getInstance().postNextStation()
            }
        }
    }

    companion object {
        /**
         * The filter is built once, when the companion object is first used, and covers six
         * actions.
         */
        val intentFilter: IntentFilter = run {
            val filter = IntentFilter()
            filter.addAction("com.google.android.exoplayer.next")
            filter.addAction("com.google.android.exoplayer.prev")
            filter.addAction("com.google.android.exoplayer.pause")
            filter.addAction("com.google.android.exoplayer.stop")
            filter.addAction("com.google.android.exoplayer.rewind")
            filter.addAction("com.google.android.exoplayer.ffwd")
            filter
        }
        fun isMyServiceRunning(context: Context, serviceClass: Class<*>) {
            var result = false
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Int.MAX_VALUE places no limit on how many services are listed. The loop does not
                // stop at the first match and scans the whole list.
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClass.name == service.service.className) {
                        result = true
                    }
                }
            } catch (e: Exception) {
                // If the lookup throws, only the exception is logged and the result stays false.
                Log.d("tagDataStop", "isMyServiceRunning catch message "  + e.message + "   stackTrace "+e.stackTrace)
            }
            Log.d("tagDataStop", "isMyServiceRunning  "+serviceClass + "  result " +result)
        }
    }
}
