/*
 * Application entry point that starts the Koin modules, runs setup for store purchases, analytics
 * and messaging, and tracks foreground and background state. In the main process a database flow
 * keeps the static isPremium flag and Supremo's state in step with the stored Prem row, while a
 * one-shot BillingHelper writes its store result into that same row. Activity callbacks record
 * when the last activity stopped so that a later destroy can report long background stays and
 * refresh both widgets. ProcessLifecycleOwner callbacks maintain the process-wide
 * isAppInForeground flag.
 */
package fm.radio.amradio.liveradio.radiostation.music.live

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.adaptyModule
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.Adapty
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import com.lanlevio.language.translator.free.speak.translate.database.databaseModule
import com.tordazo.badges.IconBadgeNumManager
import com.tordazo.messaging.TordazoMessaging
import com.tordazo.shazam.shazamModule
import com.tordazo.supremo.supremo.base.Supremo
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import fm.radio.amradio.liveradio.radiostation.music.live.di.appModule
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.remote_module
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelper
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetDark
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetLight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Set on every activity stop and cleared on every activity start, so it is true only while no
     * activity has restarted since the last stop.
     */
    var isStoppedState = false
    var timeStampStopped = 0L

    /**
     * Koin resolves these lazily on first access, which is only valid after startKoin in onCreate
     * has run.
     */
    private val appDatabase: AppDatabase by inject()
    private val rateUsHelper by inject<RateUsHelper>()
    private val adapty: Adapty by inject()


    /**
     * Held only until the first store result arrives; the callback then closes the connection and
     * drops the reference.
     */
    private var billingHelper: BillingHelper? = null

    /**
     * The store connection that the older offer dialog (ui/dialog/PremDialog) prices, buys and restores through.
     */
    val prHelper by lazy { BillingHelper(this, BillingProducts.INAPP, BillingProducts.SUBSCRIPTIONS) }

    /**
     * The observers are registered before super.onCreate, and Koin is started before any injected
     * property is read (rateUsHelper, and appDatabase inside initPrem).
     */
    override fun onCreate() {
        PreferenceUtils.init(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        registerActivityLifecycleCallbacks(this)

        super<Application>.onCreate()
        Supremo.setAppId("YOUR_SUPREMO_APP_ID")
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    adaptyModule, databaseModule, remote_module, appModule, shazamModule
                )
            )
        }
        // An exception here is swallowed, so the rest of onCreate still runs, but sAnalytics may
        // be left unset.
        runCatching {
            if (isMainProcess()) {
                initPrem()
                AppEventsLogger.activateApp(this)
                sAnalytics = GoogleAnalytics.getInstance(this)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName = getProcessName(this)
                // Secondary processes need their own WebView data directory
                if (!isMainProcess()) {
                    // A null process name makes the !! throw, and the catch below swallows it,
                    // leaving no suffix set.
                    WebView.setDataDirectorySuffix(processName!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        rateUsHelper.initCounter()

        IconBadgeNumManager.clearNotificationsCount()
        TordazoMessaging.getInstance(this).init("YOUR_MESSAGING_APP_ID")
        initAdapty()
    }

    private fun initAdapty() {
        adapty.init(applicationContext)
    }

    private fun initPrem() {
        initBilling()
    }


    private fun initBilling() {
        // A null row maps to a default Prem, so the flag still gets a value before any purchase
        // record exists.
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.premDao()
                .getPremFlow()
                .map { it ?: Prem() }
                .flowOn(Dispatchers.IO)
                .collect {
                    Supremo.setPrem(!it.prIdNeeded)
                    isPremium = !it.prIdNeeded
                }
        }
        // The callback's Boolean is stored inverted as prIdNeeded, and the collector above reads
        // it back. For example, true stores prIdNeeded = false, which sets isPremium to true.
        billingHelper = BillingHelper(
            applicationContext, BillingProducts.INAPP, BillingProducts.SUBSCRIPTIONS
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                appDatabase.premDao().updatePrem(Prem(prIdNeeded = !it))
                Supremo.setPrem(it)
                billingHelper?.endClientConnection()
                billingHelper = null
            }
        }
    }

    /**
     * The main process's name equals the package name. A null name from getProcessName compares
     * unequal and counts as a secondary process.
     */
    private fun isMainProcess() = packageName == getProcessName(this)

    /**
     * Finds this process's name by scanning running app processes for the current pid, and returns
     * null if there is no match.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }


    companion object {
        /**
         * A Boolean property named isPremium would get a JVM getter isPremium(), clashing with the
         * function below, so the getter is renamed.
         */
        @get:JvmName("isPremiumFlag")
        var isPremium = false
        fun isPremium() = isPremium

        lateinit var app: Application

        var isAppInForeground = false

        var prem: Boolean = false

        private var sAnalytics: GoogleAnalytics? = null
        private var sTracker: Tracker? = null

        /**
         * Creates the tracker once and reuses it. It relies on sAnalytics having been set during
         * main-process startup.
         */
        @Synchronized
        fun getDefaultTracker(): Tracker? {
            if (sTracker == null) {
                sTracker = sAnalytics!!.newTracker(R.xml.global_tracker)
            }
            return sTracker
        }
    }

    var globalTracker: Tracker? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        isStoppedState = false
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        timeStampStopped = System.currentTimeMillis()
        isStoppedState = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Counts whole seconds since the last stop. For example, a stop at 100000 ms and a destroy at
     * 145500 ms gives 45, which is above 30, so the event is sent if no activity has started in
     * between.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val timeSpent = ((System.currentTimeMillis() - timeStampStopped) / 1000).toInt()
        if (isStoppedState && timeSpent > 30) EventUtil.sendEventTimeBackground(
            this,
            timeSpent
        )
        // Both widget variants are refreshed on every activity destroy, whether or not the event
        // was sent.
        val darkWidget: RadioWidgetDark = RadioWidgetDark()
        darkWidget.updateWidget(applicationContext)
        val lightWidget: RadioWidgetLight = RadioWidgetLight()
        lightWidget.updateWidget(applicationContext)
    }

    /**
     * ProcessLifecycleOwner reports start and stop for the whole process, not for each activity,
     * and it delivers stop with a short delay after the last activity stops.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isAppInForeground = true
        Log.d("AppLifecycle", "App is in the foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isAppInForeground = false
        Log.d("AppLifecycle", "App is in the background")
    }
}
