/*
 * Decides when to show a rate-us dialog and runs it. A launch counter and a submitted flag live in
 * private shared preferences, while collapse and request counts are kept in memory.
 * checkRateUsDialogAndShowIfNeed combines all four before calling showRateUsDialog. In the dialog,
 * like sets the submitted flag and opens either the store listing or the in-app review flow, and
 * dislike opens FeedbackActivity. Every outcome logs an analytics event.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import com.tordazo.supremo.supremo.base.Supremo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogRateUsBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RateUsHelperImpl(private val context: Context) : RateUsHelper {

    companion object {
        const val TAG = "RateUsHandlerTAG"
    }

    private val sharedPref = context.getSharedPreferences("rateUsDialogPref", Context.MODE_PRIVATE)

    private val counterKey = "counter_8"
    private val dialogShowedKey = "dialogShowed_8"

    /**
     * Both counts exist only in memory and are reset by initCounter. showDialogRequestCount grows
     * on every showRateUsDialog call, menu calls included, which blocks the automatic dialog for
     * the rest of the launch.
     */
    private var playerCollapseCount = 0
    private var showDialogRequestCount = 0

    // create a method to get current counter in shared pref
    private fun getAppLaunchCounter(): Int {
        return sharedPref.getInt(counterKey, 0)
    }

    private fun getRateUsAlreadySubmitted(): Boolean {
        return sharedPref.getBoolean(dialogShowedKey, false)
    }

    private fun setRateUsAlreadySubmitted(value:Boolean) {
        sharedPref.edit().putBoolean(dialogShowedKey, value).apply()
    }

    private fun showInThisSession(): Boolean {
        val currentLaunch = getAppLaunchCounter()
        Log.d(TAG, "showInThisSession counter: $currentLaunch")
        // For example, counters 1, 3, 6 and 12 qualify, while 13 to 17 do not. After that every
        // multiple of six qualifies, so 18, 24 and 30 do.
        return currentLaunch == 1 ||
                currentLaunch == 3 ||
                currentLaunch == 6 ||
                currentLaunch == 12 ||
                (currentLaunch >= 13 && currentLaunch % 6 == 0)

    }

    override fun initCounter() {
        CoroutineScope(Dispatchers.IO).launch {
            showDialogRequestCount = 0
            playerCollapseCount = 0
            val counter = sharedPref.getInt(counterKey, 0)
            // This runs on an IO coroutine and saves with apply, so a check made right after
            // initCounter may still read the previous value. A missing key starts at 0, which
            // makes the first launch count as 1.
            sharedPref.edit().putInt(counterKey, counter + 1).apply()
            Log.d(TAG, "initCounter: ${getAppLaunchCounter()}")
        }
    }

    override fun playerCollapse() {
        playerCollapseCount++
        Log.d(TAG, "playerCollapse: $playerCollapseCount")
    }

    override fun checkRateUsDialogAndShowIfNeed(activity: Activity) {
        // Conditions to show dialog in this point:
        // 0. dialog has not been requested yet in this launch
        val p0 = showDialogRequestCount == 0
        // 1. user has not rated the app
        val p1 = !getRateUsAlreadySubmitted()
        // 2. the current launch number is one of the selected launches
        val p2 = showInThisSession()
        // 3. player has been collapsed 2 times in this launch
        val p3 = playerCollapseCount == 2

        Log.d(TAG, "(p0: $p0 ) || (p1: $p1) || (p2: $p2) || (p3: $p3)")
        // p3 needs exactly two collapses, so the dialog can appear only on a check made while the
        // count is 2. With three or more collapses it stays hidden until the next initCounter
        // resets the count.
        val showDialog = p0 && p1 && p2 && p3
        Log.d(TAG, "show dialog: $showDialog ")
        if (showDialog) {
            showRateUsDialog(activity)
        }
    }


    override fun showRateUsDialog(activity: Activity, isFromMenu:Boolean) {
        showDialogRequestCount++
        val dialog = Dialog(activity)
        val rateUsDialogBinding = DialogRateUsBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(rateUsDialogBinding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Dislike does not set the submitted flag, so the automatic dialog can return at a later
        // qualifying launch.
        rateUsDialogBinding.btnDislike.setOnClickListener {
            FirebaseAnalytics.getInstance(context).logEvent("new_rate_us_dislike", null)
            Log.d("FirebaseAnalyticsEvent", "new_rate_us_dislike")
            Toast.makeText(
                activity,
                context.getString(R.string.thank_you_for_your_feedback),
                Toast.LENGTH_SHORT
            ).show()
            dialog.dismiss()
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }

        rateUsDialogBinding.btnLike.setOnClickListener {
            FirebaseAnalytics.getInstance(context).logEvent("new_rate_us_like", null)
            Log.d("FirebaseAnalyticsEvent", "new_rate_us_like")
            // Only the menu path goes to the store listing, and the automatic path uses the in-app
            // review flow.
            if(isFromMenu) {
                openPlayMarket(activity)
            } else {
                openRateUsGoogleForm(activity)
            }
            setRateUsAlreadySubmitted(true)
            dialog.dismiss()
        }
        // Only a cancel, such as back or an outside tap, logs the closed event, because the
        // dismiss calls in the button handlers do not fire this listener.
        dialog.setOnCancelListener {
            FirebaseAnalytics.getInstance(context).logEvent("new_rate_us_closed", null)
            Log.d("FirebaseAnalyticsEvent", "new_rate_us_closed")
        }
        dialog.show()
        FirebaseAnalytics.getInstance(context).logEvent("new_rate_us_opened", null)
        Log.d("FirebaseAnalyticsEvent", "new_rate_us_opened")
    }

    private fun openRateUsGoogleForm(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The review info is requested asynchronously. On failure only a debug log is written, and
        // the user sees nothing.
        request.addOnCompleteListener { task ->
            if(task.isSuccessful) {
                Supremo.skipNextShowOpenAds(1)
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
            } else {
                val err = task.exception
                Log.d(TAG, "openRateUsGoogleForm error: ${err?.message}")
            }
        }
    }

    private fun openPlayMarket(activity: Activity) {
        // The market scheme is tried first. When no activity handles it, this falls back to the
        // web listing for the same package name.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                )
            )
        }
    }
}
