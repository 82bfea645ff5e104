/*
 * Shared helpers for UI and playback code: country-flag and stream-type lookups, finding pager
 * fragments by their "f" plus position tag, delayed and debounced callbacks, and network, keyboard
 * and screen queries. Fragment lookups return null when no fragment matches or the cast fails.
 * Click protection keeps one timestamp for the whole process, so every protected view shares a
 * single cooldown.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.UrlType
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentTabLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val ONE_SECOND = 1000L
const val TWO_SECONDS = 2000L

/**
 * The match is exact and case-sensitive; only these two codes map to a local drawable, and every
 * other code yields null.
 */
fun checkEmptyCountryFlag(code: String): Int? {
    return if (code == "AQ") R.drawable.ic_aq_country
    else if (code == "BQ") R.drawable.ic_bq_country
    else null
}

/**
 * The first pattern found wins, so the check order sets the priority when a URL contains more than
 * one pattern; no match gives DEFAULT.
 */
fun String.isTypeUrl(): UrlType {
    return if (this.contains(UrlType.M3U8.pattern))
        UrlType.M3U8
    else if (this.contains(UrlType.M3U.pattern))
        UrlType.M3U
    else if (this.contains(UrlType.PLS.pattern))
        UrlType.PLS
    else if (this.contains(UrlType.LOCAL.pattern))
        UrlType.LOCAL
    else
        UrlType.DEFAULT
}

fun Fragment.getFragmentBase(position: Int): BaseFragmentViewModel? {
    return try {
        // A missing tag gives null, and casting null to the non-null type throws, so the catch
        // also turns "not found" into null.
        childFragmentManager.findFragmentByTag("f$position") as BaseFragmentViewModel
    } catch (ex: Exception) {
        ex.printStackTrace()
         null
    }
}

@JvmName("getFragmentBaseOf")
fun getFragmentBase(fragment: Fragment, position: Int) = fragment.getFragmentBase(position)

/**
 * For pages held by the activity's fragment manager (FragmentTabLayoutNew).
 */
fun getFragmentBase(activity: FragmentActivity, position: Int) =
    activity.supportFragmentManager.findFragmentByTag("f$position") as? BaseFragmentViewModel

/**
 * Waits off the main thread, then runs action on the main dispatcher; each call builds fresh
 * scopes with no owner that cancels them.
 */
fun runWithDelay(delayTime: Long, action: () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        delay(delayTime)
        CoroutineScope(Dispatchers.Main).launch {
            action()
        }
    }
}

private var timestampLastClick = 0L

// Ignores clicks on any protected view that come within qualificationTime of the last accepted click.
fun View.setOnClickListenerGlobalWithProtect(qualificationTime: Long = ONE_SECOND, onClick: (View) -> Unit) {
    setOnClickListener {
        // With qualificationTime 1000, a click at 5000 ms is accepted and one at 5400 ms is
        // dropped, since 400 < 1000.
        if (SystemClock.elapsedRealtime() - timestampLastClick < qualificationTime)
            return@setOnClickListener
        timestampLastClick = SystemClock.elapsedRealtime()
        onClick(this)
        // Clears the shared timestamp once the window has passed, so the next click is accepted
        // whatever time has elapsed.
        viewScope.launch {
            delay(qualificationTime)
            timestampLastClick = 0L
        }
    }
}

fun FragmentActivity.getTabFragment(): FragmentTabLayout? {
    // Returns the first FragmentTabLayout among the activity's top-level fragments only; nested
    // fragments are not searched.
    supportFragmentManager.fragments.forEach {
        if (it is FragmentTabLayout)
            return it
    }
    return null
}

@JvmName("getTabFragmentOf")
fun getTabFragment(activity: FragmentActivity) = activity.getTabFragment()

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // Reports false when there is no active network.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

object BaseUtils {
    /**
     * One shared scope; SupervisorJob keeps a failing child from cancelling its siblings.
     */
    val scopeIO = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each call returns a new scope, which the caller must cancel.
     */
    fun getCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun hideKeyboard(activity: Activity) {
        // Without a focused view, the decor view still supplies a window token to hide the
        // keyboard against.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isValidEmail(target: CharSequence?): Boolean =
        !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()

    fun getScreenResolution(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }
}
