/*
 * Builds and starts the intents that move between the app's screens and out to other apps. Most
 * screen changes use one of two helpers: newRoot clears the task, while start stacks the screen
 * and adds NEW_TASK only for non-Activity contexts. Intents answered by other apps go through
 * startSafe, which swallows launch failures. navigateBurger maps each drawer item type to one of
 * these launches, a paywall, a dialog or a stored toggle.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.DrawerActivity
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationType
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.AlarmActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.CarModeActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.EqualizerActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedBackMenuActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.RecordListActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.LanguageDialog
import fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.OnBoardingActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Constant
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.restartApp
import fm.radio.amradio.liveradio.radiostation.music.live.widget.SwitchWidgetManager

import org.koin.java.KoinJavaComponent

/**
 * Every screen change of the app goes through here. Screens that start a new root (splash, main,
 * onboarding) clear the task, so back from them leaves the app.
 */
object IntentHelper {

    fun startSplash(context: Context) {
        context.startActivity(newRoot(context, SplashActivity::class.java))
    }

    fun navigateOnBoarding(context: Context) {
        context.startActivity(newRoot(context, OnBoardingActivity::class.java))
    }

    /**
     * With clearTop the main screen already open comes to the front (onNewIntent) instead of a new
     * task being started.
     */
    fun startMainActivity(context: Context, clearTop: Boolean = false) {
        // With clearTop, activities above an existing MainActivity are finished and those below it
        // stay; without it, newRoot wipes the whole task.
        val intent = if (clearTop) Intent(context, MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        ) else newRoot(context, MainActivity::class.java)
        context.startActivity(intent)
    }

    fun startMainActivity(context: Context, startScreen: ScreenMain) {
        // Forwards the enum's number to the Int overload, which puts it into the extras.
        startMainActivity(context, startScreen.number)
    }

    /**
     * MainActivity turns the number back with ScreenMain.get.
     */
    fun startMainActivity(context: Context, startScreen: Int) {
        val intent = newRoot(context, MainActivity::class.java)
        // Stored under Constant.MAIN_START_SCREEN; because newRoot clears the task, the extra
        // reaches a new MainActivity rather than one already open.
        intent.putExtra(Constant.MAIN_START_SCREEN, startScreen)
        context.startActivity(intent)
    }

    /**
     * The older splash's way to the main screen.
     */
    @JvmStatic
    fun navigateHome(context: Context) {
        // Calls the default overload, so clearTop is false and the task is cleared.
        startMainActivity(context)
    }

    /**
     * From the older onboarding paywalls: the main screen, as after the current one.
     */
    fun startMainAfterOnboardingPaywall(activity: Activity) {
        startMainActivity(activity)
    }

    fun restartApp(activity: Activity) {
        activity.restartApp()
    }

    fun navigateTermOfUse(activity: Activity) {
        // The link opens in whichever app handles ACTION_VIEW for it; if there is none, startSafe
        // only prints the exception.
        startSafe(activity, Intent(Intent.ACTION_VIEW, Uri.parse(Constant.TERMS_OF_USE_LINK)))
    }

    fun startRecordActivity(context: Context) {
        // start keeps the current task, so back returns to the caller.
        start(context, RecordListActivity::class.java)
    }

    fun startEqualizerActivity(activity: Activity) {
        start(activity, EqualizerActivity::class.java)
    }

    fun startMenuActivity(context: Context) {
        start(context, DrawerActivity::class.java)
    }

    fun navigateCarMode(context: Context) {
        // Car mode also starts with a cleared task, unlike the other feature screens launched
        // here.
        context.startActivity(newRoot(context, CarModeActivity::class.java))
    }

    /**
     * Opens the alarm screen on its timer tab.
     */
    fun navigateTimer(context: Context) {
        val intent = Intent(context, AlarmActivity::class.java)
        intent.putExtra("NAVIGATION_INTENT", "TIMER")
        // This intent carries an extra, so it is built here rather than through start, with the
        // same NEW_TASK rule.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openSettings(context: Context) {
        // The package: URI with this app's package name opens the system settings page for this
        // app.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The drawer's items. Auto play and car mode are switched by their row itself, so nothing
     * happens for them here.
     */
    fun navigateBurger(navigationDataItem: NavigationDataItem, activity: AppCompatActivity) {
        when (navigationDataItem.type) {
            // Both items open the same paywall placement; no separate restore call is made here.
            NavigationType.PREM, NavigationType.RESTORE_PURCHASE ->
                AdaptyPaywallActivity.open(activity, AdaptyPlacement.IN_APP)

            NavigationType.DARK_MODE -> ThemeHelper(activity).changeAppThemeAutomatically(activity)
            NavigationType.AUTO_PLAY, NavigationType.CAR_MODE -> {}
            NavigationType.WIDGET -> {
                // Toggles the stored flag, then reads it back. If it was false, it becomes true
                // and the widget is offered for the home screen; if it was true, it becomes false
                // and nothing else happens.
                PreferenceUtils.setWidgetMode(!PreferenceUtils.getWidgetMode())
                if (PreferenceUtils.getWidgetMode()) SwitchWidgetManager(activity).addWidgetToHomeScreen()
            }

            NavigationType.LANGUAGE -> LanguageDialog(activity).show()
            NavigationType.RECORD_LIST -> startRecordActivity(activity)
            NavigationType.TIMER -> navigateTimer(activity)
            NavigationType.ADD_STATION -> {
                // Suggesting a station is for premium users; the others get the paywall.
                if (App.isPremium()) {
                    // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps; the
                    // recipient goes in as a one-element array, as EXTRA_EMAIL expects.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.mail_add_station)))
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.add_station))
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.email_text_proposal))
                    startSafe(activity, intent)
                } else {
                    AdaptyPaywallActivity.open(activity, AdaptyPlacement.IN_APP)
                }
            }

            NavigationType.SHARE -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, Constant.shareTextAndLink)
                intent.type = "text/plain"
                // The chooser is titled with the drawer item's own text, and text/plain lets any
                // app that accepts plain text receive the share.
                startSafe(activity, Intent.createChooser(intent, navigationDataItem.text))
            }

            // RateUsHelper is fetched from Koin's global container, which throws if no definition
            // for it has been loaded.
            NavigationType.RATE -> KoinJavaComponent.get<RateUsHelper>(RateUsHelper::class.java)
                .showRateUsDialog(activity, true)

            NavigationType.OUR_APPS ->
                startSafe(activity, Intent(Intent.ACTION_VIEW, Uri.parse(Constant.ourAppsLink)))

            NavigationType.CONTACT -> start(activity, FeedBackMenuActivity::class.java)
        }
    }

    /**
     * The premium screen (the in-app paywall); then runs once it is started.
     */
    fun navigatePrem(context: Context, then: () -> Unit) {
        AdaptyPaywallActivity.open(context, AdaptyPlacement.IN_APP)
        // then is called as soon as open returns, without waiting for any result from the paywall.
        then()
    }

    private fun newRoot(context: Context, screen: Class<*>): Intent =
        Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    private fun start(context: Context, screen: Class<*>) {
        val intent = Intent(context, screen)
        // Starting an activity from a non-Activity context requires NEW_TASK; from an Activity,
        // the screen is pushed onto the current task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * For intents another app answers: with no such app nothing happens.
     */
    private fun startSafe(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
