/*
 * Turns user actions in the radio app into named analytics events, sending them to Firebase
 * Analytics and, for background time only, also to a Google Analytics tracker. Most methods here
 * end in sendEvent or sendEventParams, and both run the name through checkMainEvent first, which
 * turns the generic footer names into screen-specific ones. The object keeps one piece of shared
 * state, currentFragment. sendEventsFragmentMain updates it on each main-tab change, and the
 * footer, play/pause and station-tap mappings read it. An event therefore gets its screen prefix
 * from the last tab reported, so a tab change must be reported before the taps that follow it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationType
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * A Kotlin object, so there is one instance per process and every caller shares the current-tab
 * state. The language creates it on first access, which is also when the analytics field below is
 * obtained.
 */
internal object EventUtil {
    /**
     * The last main tab reported through sendEventsFragmentMain. It starts as LOCAL, so footer
     * events sent before any tab change are logged with the Main_ names.
     */
    private var currentFragment: ScreenMain = ScreenMain.LOCAL
    /**
     * Used only by the sendEvent overload that takes no Context. The other senders fetch an
     * instance with FirebaseAnalytics.getInstance(context) on each call.
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics


    /**
     * Bucket names chosen by sendEventTimeBackground. Its thresholds of 60, 300, 600 and 1800
     * match these minute labels when the value is in seconds.
     */
    const val BackTimeLessOneMinutes = "background_time_less_1_min"
    const val BackTimeLessFiveMinutes = "background_time_less_5_min"
    const val BackTimeLessTenMinutes = "background_time_less_10_min"
    const val BackTimeLessThirtyMinutes = "background_time_less_30_min"
    const val BackTimeOverThirtyMinutes = "background_time_over_30_min"

    /**
     * No branch of checkMainEvent matches these names, so they reach Firebase exactly as written.
     */
    const val SPLASH_INTER_OPENED = "splashInter_opened"
    const val SPLASH_INTER_CLICKED = "splashInter_clicked"


    private fun setEventOnClickSearchView(context:Context, newFragment: ScreenMain) {
        when (newFragment) {
            ScreenMain.LOCAL -> {

            }
            ScreenMain.RECENT -> {

            }
            ScreenMain.COUNTRY -> {
                sendEvent(context, Countries_search_tap)
            }
            ScreenMain.FAVORITE -> {

            }
            ScreenMain.GENERAL -> {
            }
            ScreenMain.TOP -> {

            }
        }
    }
    /**
     * Logs one event with a single string parameter. The name goes through checkMainEvent first,
     * so Main_general_menu sent while currentFragment is RECENT is logged as Recent_menu_tap.
     * Unlike sendEvent, this method adds no "time" parameter.
     */
    @JvmStatic
    fun sendEventParams(context: Context,eventName:String,paramsName:String,paramsValue:String){
        val eventNameNew = checkMainEvent(eventName)
        val  firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val  bundle = Bundle()
        bundle.putString(paramsName,paramsValue)
        Log.d("tagDataEvent",eventNameNew)
        firebaseAnalytics.logEvent(eventNameNew, bundle)
    }
    /**
     * Same as the String overload, but it stores the value with putInt, so Firebase receives it as
     * a number rather than as text.
     */
    @JvmStatic
    fun sendEventParams(context: Context,eventName:String,paramsName:String,paramsValue:Int){
        val eventNameNew = checkMainEvent(eventName)
        val  firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val  bundle = Bundle()
        bundle.putInt(paramsName,paramsValue)
        Log.d("tagDataEvent",eventNameNew)
        firebaseAnalytics.logEvent(eventNameNew, bundle)
    }

    /**
     * Sorts the background duration into at most one of the five BackTime events. It then always
     * sends the raw value through sendCustomParams, whatever the bucket outcome was.
     */
    @JvmStatic
    fun sendEventTimeBackground(context: Context,timeBackground:Int){
        Log.d("tagDataTinme",timeBackground.toString())
        // Kotlin's when takes the first range that matches, and these ranges share their end
        // points. So 60 goes to less_1_min, 300 to less_5_min, 600 to less_10_min and 1800 to
        // less_30_min. Values under 30, negative values and anything from 10000000 up match no
        // branch and send no bucket event.
        when(timeBackground){
            in 30..60 -> {
                sendEvent(context,BackTimeLessOneMinutes)
            }
            in 60..300-> {
                sendEvent(context,BackTimeLessFiveMinutes)
            }
            in 300..600-> {
                sendEvent(context,BackTimeLessTenMinutes)
            }
            in 600..1800-> {
                sendEvent(context,BackTimeLessThirtyMinutes)
            }
            in 1800 until 10000000-> {
                sendEvent(context,BackTimeOverThirtyMinutes)
            }
        }

        // Runs even when no bucket matched, so a value of 10 still reaches the custom parameter
        // events.
        sendCustomParams(context,timeBackground)
    }
    /**
     * Reports the raw background time under several event and parameter names, first to Firebase
     * and then to the app's default Google Analytics tracker if there is one. Any exception is
     * caught and dropped, so sendEventTimeBackground never throws because of this reporting.
     */
    private fun sendCustomParams(context: Context,time:Int){
        try {
            // The time is turned into text here. For 45, each of the two time_bg_def events
            // carries the parameter value "45".
            sendEventParams(context,"time_bg_def_1","param_time_1",time.toString())
            sendEventParams(context,"time_bg_def_2","param_time_2",time.toString())

            // time_bg_met_1 is logged twice here with different parameter names, so one call
            // yields two separate events of that name.
            sendEventParams(context,"time_bg_met_1","param_time_met_1",time.toString())
            sendEventParams(context,"time_bg_met_1","param_time_1",time.toString())
            sendEventParams(context,"time_bg_met","param_time_met",time.toString())


            // These go through the Int overload, so time_bg_met_1 and time_bg_met end up logged
            // with both a text value and a numeric value for the same time.
            sendEventParams(context,"time_bg_met_1","param_time_1",time)
            sendEventParams(context,"time_bg_met","param_time_met",time)

            // getDefaultTracker may return null. By that point the Firebase events above have
            // already been sent, so only the tracker hits are skipped.
            val tracker: Tracker? = App.getDefaultTracker()
            if (tracker == null){
                return
            }
            Log.d("tagDataMotNull","sendCustomParams")

            // ScreenViewCustomDimensions
            tracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(time,"time_bg_def_1").build())
            // In HitBuilders.setCustomDimension the first argument is the dimension index and the
            // second is its value. Each of these hits therefore puts the literal name into the
            // dimension slot numbered by the time value.
            tracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(time,"param_time_1").build())
            tracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(time,"time_bg_def_2").build())
            tracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(time,"param_time_2").build())


            // Sending a map hands its entries to the tracker as raw hit fields, keyed by the given
            // names. With a time of 45, each field is sent as "45".
            tracker.send(mapOf("time_bg_def_1" to time.toString()))
            tracker.send(mapOf("time_bg_def_1" to time.toString(),"time_bg_def_2" to time.toString()))
            tracker.send(mapOf("param_time_1" to time.toString()))

            tracker.send(mapOf("time_bg_def_1" to time.toString()))
            tracker.send(mapOf("time_bg_def_1" to time.toString(),"time_bg_def_2" to time.toString()))
            tracker.send(mapOf("param_time_1" to time.toString()))

            // ScreenViewCustomMetrics
            tracker.send(HitBuilders.ScreenViewBuilder().setCustomMetric(1,time.toFloat()).build())


            // A timing hit carrying time_bg_met_1 as a raw field, set to the time as text.
            tracker.send(HitBuilders.TimingBuilder()
                .set("time_bg_met_1",time.toString())
                .build())

        }catch (e:Exception){

        }
    }

    /**
     * Logs an event with a "time" parameter that holds the device's local date and time from
     * getCurrentDate. Most helpers in this object end here, so every name they send also passes
     * through checkMainEvent.
     */
    @JvmStatic
    fun sendEvent (context: Context,eventName:String)
    {
        val eventNameNew = checkMainEvent(eventName)
        val  firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val  bundle = Bundle()
        bundle.putString("time",getCurrentDate())
        Log.d("tagDataEvent",eventNameNew)
        firebaseAnalytics.logEvent(eventNameNew, bundle)
    }
    /**
     * Gives the same result as the Context overload, but uses the analytics field fetched when the
     * object was created. This suits callers that have no Context at hand.
     */
    fun sendEvent (eventName:String){
        val name = checkMainEvent(eventName)
        val  bundle = Bundle()
        bundle.putString("time",getCurrentDate())
        Log.d("tagDataEvent",name)
        analytics.logEvent(name, bundle)
    }
    /**
     * Sends the event only while recording is on. When isRecordOn is false, nothing is logged.
     */
    fun sendEventRecord (context: Context, eventName:String, isRecordOn: Boolean){
        if (isRecordOn){
            EventUtil.sendEvent(context, eventName)
        }
    }
    /**
     * Maps the tapped settings row type to its settings_2_ event, or to settings_widget for
     * WIDGET, and sends it through sendEvent.
     */
    fun sendEventSettings (context: Context, navigationDataItem: NavigationDataItem){
        var eventName = ""
        when(navigationDataItem.type){
            NavigationType.CONTACT -> {
                eventName = settings_2_contact_us
            }
            NavigationType.PREM -> {
                eventName = settings_2_no_ads
            }
            NavigationType.OUR_APPS -> {
                eventName = settings_2_our_apps
            }
            NavigationType.RATE -> {
                eventName = settings_2_rateus
            }
            NavigationType.ADD_STATION -> {
                eventName = settings_2_add_radio_station
            }
            NavigationType.DARK_MODE -> {
                eventName = settings_2_dark_mode
            }
            NavigationType.AUTO_PLAY -> {
                eventName = settings_2_autoplay
            }
            NavigationType.LANGUAGE -> {
                eventName = settings_2_language
            }
            NavigationType.RESTORE_PURCHASE -> {
                eventName = settings_2_restore_purchase
            }
            NavigationType.SHARE -> {
                eventName = settings_2_share_app
            }
            NavigationType.RECORD_LIST -> {
                eventName = settings_2_recording_list
            }
            NavigationType.TIMER -> {
                eventName = settings_2_auto_off
            }
            NavigationType.CAR_MODE -> {
                eventName = settings_2_car_mode
            }
            NavigationType.WIDGET -> {
                eventName = settings_widget
            }
        }
        EventUtil.sendEvent(context, eventName)

    }
    /**
     * Compares the complaint text with the five feedback hint strings resolved through the given
     * Context. A match needs the exact localized text of one hint in the current language; any
     * other text logs nothing.
     */
    fun sendEventsFeedback (complaintStr:String, context: Context){
        when (complaintStr){
            context.getString(R.string.hint_1_feedback)-> {
                EventUtil.sendEvent(context,Feedback_station_not_found)
            }
            context.getString(R.string.hint_2_feedback)-> {
                EventUtil.sendEvent(context,Feedback_to_much_ads)
            }
            context.getString(R.string.hint_3_feedback)-> {
                EventUtil.sendEvent(context,Feedback_crashes)
            }
            context.getString(R.string.hint_4_feedback)-> {
                EventUtil.sendEvent(context,Feedback_not_playing)
            }
            context.getString(R.string.hint_5_feedback)-> {
                EventUtil.sendEvent(context,Feedback_other)
            }
        }
    }
    /**
     * Builds the name from TUTOR_PART, the page number and an action suffix. For example,
     * pageNumber 0 with TUTOR_ACTION_NEXT gives "tutor1_next", which checkMainEvent passes through
     * unchanged.
     */
    fun playerOnboard(pageNumber:Int, action:String,context: Context){
        // Event name is "tutor<page>_<action>", pages counted from 1
        EventUtil.sendEvent(context,"$TUTOR_PART${pageNumber + 1}_$action")
    }
    /**
     * Reports a main-tab change from the given position in three steps. It logs an "opened" event
     * for the new tab, then a transition event chosen by the previous tab, and last stores the new
     * tab in currentFragment.
     */
    fun sendEventsFragmentMain (context: Context, position: Int) {
        val newFragment = ScreenMain.get(position)
        // Runs on every call, including when the same tab is selected again.
        sendEventFragmentOpen(newFragment,context)
        // Branches on the old tab, not the new one. Moving from COUNTRY to FAVORITE logs
        // Favorite_opened, then Country_favorites_tap. If the previous tab was TOP, no transition
        // event is sent.
        when(currentFragment){
            ScreenMain.LOCAL -> {
                sendEventNavLocal(newFragment,context)
            }
            ScreenMain.COUNTRY -> {
                sendEventNavCountry(newFragment,context)
            }
            ScreenMain.RECENT -> {
                sendEventNavRecent(newFragment,context)
            }
            ScreenMain.FAVORITE -> {
                sendEventNavFav(newFragment,context)
            }
            // GENERAL is handled like LOCAL here, so leaving it logs the Main_ transition names.
            ScreenMain.GENERAL -> {
                sendEventNavLocal(newFragment,context)
            }
            else -> {
            }
        }
        // The when above reads the old value of currentFragment, so this update has to come after
        // it.
        currentFragment = ScreenMain.get(position)
    }
    /**
     * GENERAL reuses Main_opened, so LOCAL and GENERAL opens look the same in the logged data. TOP
     * logs nothing.
     */
    private fun sendEventFragmentOpen (newFragment: ScreenMain, context: Context) {
        when (newFragment) {
            ScreenMain.LOCAL -> {
                EventUtil.sendEvent(context,Main_opened)
            }
            ScreenMain.RECENT -> {
                EventUtil.sendEvent(context,Recent_opened)
            }
            ScreenMain.COUNTRY -> {
                EventUtil.sendEvent(context,Country_opened)
            }
            ScreenMain.FAVORITE -> {
                EventUtil.sendEvent(context,Favorite_opened)
            }
            ScreenMain.GENERAL -> {
                EventUtil.sendEvent(context,Main_opened)
            }
            else -> {

            }
        }
    }

    /**
     * Transition events for leaving LOCAL or GENERAL. Moving to LOCAL, GENERAL or TOP logs
     * nothing.
     */
    private fun sendEventNavLocal (newFragment: ScreenMain, context: Context){
        when (newFragment) {
            ScreenMain.RECENT -> {
                EventUtil.sendEvent(context,Main_recent)
            }
            ScreenMain.COUNTRY -> {
                EventUtil.sendEvent(context,Main_countries)
            }
            ScreenMain.FAVORITE -> {
                EventUtil.sendEvent(context,Main_favorites)
            }
            else -> {

            }
        }
    }
    /**
     * Transition events for leaving FAVORITE. Moving to FAVORITE, GENERAL or TOP logs nothing.
     */
    private fun sendEventNavFav (newFragment: ScreenMain, context: Context){
        when (newFragment) {
            ScreenMain.LOCAL -> {
                EventUtil.sendEvent(context,Favorite_local_tap)
            }
            ScreenMain.COUNTRY -> {
                EventUtil.sendEvent(context,Favorite_countries_tap)
            }
            ScreenMain.RECENT -> {
                EventUtil.sendEvent(context,Favorite_recent_tap)
            }
            else -> {

            }
        }
    }
    /**
     * Transition events for leaving COUNTRY. Moving to COUNTRY, GENERAL or TOP logs nothing.
     */
    private fun sendEventNavCountry (newFragment: ScreenMain, context: Context){
        when (newFragment) {
            ScreenMain.LOCAL -> {
                EventUtil.sendEvent(context,Country_local_stations_tap)
            }
            ScreenMain.RECENT -> {
                EventUtil.sendEvent(context,Country_recent_tap)
            }
            ScreenMain.FAVORITE -> {
                EventUtil.sendEvent(context,Country_favorites_tap)
            }
            else -> {

            }
        }
    }
    /**
     * Transition events for leaving RECENT. Moving to RECENT, GENERAL or TOP logs nothing.
     */
    private fun sendEventNavRecent (newFragment: ScreenMain, context: Context){
        when (newFragment) {
            ScreenMain.LOCAL -> {
                EventUtil.sendEvent(context,Recent_local_tap)
            }
            ScreenMain.COUNTRY -> {
                EventUtil.sendEvent(context,Recent_countries_tap)
            }
            ScreenMain.FAVORITE -> {
                EventUtil.sendEvent(context,Recent_favorites_tap)
            }
            else -> {

            }
        }
    }
    /**
     * Picks the station-tap event from the tab stored by sendEventsFragmentMain, not from an
     * argument. COUNTRY, GENERAL and TOP send nothing.
     */
    fun sendEventStantionTapMain(context: Context) {
        val newFragment = currentFragment
        when (newFragment) {
            ScreenMain.LOCAL -> {
                EventUtil.sendEvent(context,Main_radio_tap)
            }
            ScreenMain.RECENT -> {
                EventUtil.sendEvent(context,Recent_radio_tap)
            }
            ScreenMain.FAVORITE -> {
                EventUtil.sendEvent(context,Favorite_radio_tap)
            }
            else -> {

            }
        }
    }
    /**
     * Unlike the station-tap helper, this takes the screen as an argument instead of reading
     * currentFragment. GENERAL shares Main_search with LOCAL, and TOP logs nothing.
     */
    fun sendEventSearchMain(context: Context, newFragment: ScreenMain) {
        when (newFragment) {
            ScreenMain.LOCAL -> {
                EventUtil.sendEvent(context,Main_search)
            }
            ScreenMain.RECENT -> {
                EventUtil.sendEvent(context,Recent_search_tap)
            }
            ScreenMain.COUNTRY -> {
                EventUtil.sendEvent(context,Countries_search_tap)
            }
            ScreenMain.FAVORITE -> {
                EventUtil.sendEvent(context,Favorite_search_tap)
            }
            ScreenMain.GENERAL -> {
                EventUtil.sendEvent(context,Main_search)
            }
            else -> {
            }
        }
    }

    /**
     * Rewrites the eight generic Main_general_ footer names into the name for the tab in
     * currentFragment. Every other name, including names that are already screen-specific, is
     * returned unchanged. Because each send method calls this, shared footer code can send
     * Main_general_back_tap and have it logged as Recent_back_tap while RECENT is current.
     */
    private fun checkMainEvent(eventName: String):String {
        return when(eventName){
            Main_general_play_pause -> {
                getMainPlayPauseEvent()
            }
            Main_general_back_tap -> {
                getMainBackTapEvent()
            }
            Main_general_next_tap -> {
                getMainNextTapEvent()
            }
            Main_general_no_ads -> {
                getMainPremEvent()
            }
            Main_general_player -> {
                getMainPlayerTapEvent()
            }
            Main_general_previous_tap -> {
                getMainPreviousTapEvent()
            }
            Main_general_star -> {
                getMainStarEvent()
            }
            Main_general_menu -> {
                getMainMenuEvent()
            }
            else -> eventName
        }
    }
    /**
     * This mapping and the ones below for previous, next, play/pause, player, no-ads and menu
     * follow one pattern. LOCAL and GENERAL give the Main_ name, while RECENT, COUNTRY and
     * FAVORITE each give their own prefixed name. TOP gives Main_top_main whatever the action was.
     */
    private fun getMainBackTapEvent():String {
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                return Main_back_tap
            }
            ScreenMain.RECENT -> {
                return Recent_back_tap
            }
            ScreenMain.COUNTRY -> {
                return Country_back_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_back_tap
            }
            ScreenMain.GENERAL -> {
                return Main_back_tap
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }
    private fun getMainPreviousTapEvent():String {
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                return Main_back_station
            }
            ScreenMain.RECENT -> {
                return Recent_back_station_tap
            }
            ScreenMain.COUNTRY -> {
                return Country_back_station_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_back_station_tap
            }
            ScreenMain.GENERAL -> {
                return Main_back_station
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }
    private fun getMainNextTapEvent():String {
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                return Main_next_station
            }
            ScreenMain.RECENT -> {
                return Recent_next_station_tap
            }
            ScreenMain.COUNTRY -> {
                return Country_next_station_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_next_station_tap
            }
            ScreenMain.GENERAL -> {
                return Main_next_station
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }
    /**
     * Chooses the event from the player's state at the moment of the tap. While audio is playing
     * the tap is logged as a pause, otherwise as a play. In FAVORITE with the player running, the
     * result is Favorite_pause_tap.
     */
    private fun getMainPlayPauseEvent():String {
        // If the service instance or its player is null, the safe-call chain yields null and the
        // elvis operator falls back to false. The tap then counts as a play.
        val isPlay = RadioPlayService.getInstance()?.exoPlayer?.isPlaying?:false
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                if (isPlay) {
                    Main_pause
                } else {
                    Main_play
                }
            }
            ScreenMain.RECENT -> {
               if (isPlay) {
                    return Recent_pause_tap
                } else {
                   return  Recent_play_tap
                }
            }
            ScreenMain.COUNTRY -> {
                if (isPlay) {
                    return Country_pause_tap
                } else {
                    return  Country_play_tap
                }
            }
            ScreenMain.FAVORITE -> {
                if (isPlay) {
                    return Favorite_pause_tap
                } else {
                    return  Favorite_play_tap
                }
            }
            ScreenMain.GENERAL -> {
                if (isPlay) {
                    Main_pause
                } else {
                    Main_play
                }
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }
    /**
     * A tap on the player in LOCAL or GENERAL is logged as Main_player. The other tabs use their
     * _player_tap names.
     */
    private fun getMainPlayerTapEvent():String {
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                return Main_player
            }
            ScreenMain.RECENT -> {
                return Recent_player_tap
            }
            ScreenMain.COUNTRY -> {
                return Country_player_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_player_tap
            }
            ScreenMain.GENERAL -> {
                return Main_player
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }
    /**
     * Only RECENT and FAVORITE have their own star events. LOCAL, GENERAL, COUNTRY and TOP all map
     * to Main_star, so TOP gives Main_star here rather than Main_top_main as in the other
     * mappings.
     */
    private fun getMainStarEvent():String {
        return when (currentFragment) {
            ScreenMain.RECENT -> {
                return Recent_star_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_star_tap
            }
            else -> return Main_star
        }
    }
    /**
     * The no-ads footer tap from LOCAL or GENERAL is logged as Main_no_ads. The other tabs use
     * their _no_ads_tap names.
     */
    private fun getMainPremEvent():String {
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                return Main_no_ads
            }
            ScreenMain.RECENT -> {
                return Recent_no_ads_tap
            }
            ScreenMain.COUNTRY -> {
                return Country_no_ads_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_no_ads_tap
            }
            ScreenMain.GENERAL -> {
                return Main_no_ads
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }
    /**
     * A menu tap from LOCAL or GENERAL is logged as Main_burger. The other tabs use their
     * _menu_tap names.
     */
    private fun getMainMenuEvent():String {
        return when (currentFragment) {
            ScreenMain.LOCAL -> {
                return Main_burger
            }
            ScreenMain.RECENT -> {
                return Recent_menu_tap
            }
            ScreenMain.COUNTRY -> {
                return Country_menu_tap
            }
            ScreenMain.FAVORITE -> {
                return Favorite_menu_tap
            }
            ScreenMain.GENERAL -> {
                return Main_burger
            }
            ScreenMain.TOP -> {
                return Main_top_main
            }
        }
    }

    /**
     * Text for the "time" parameter that sendEvent adds to each event, written day first with a
     * 24-hour clock.
     */
    private fun getCurrentDate(): String {
        // No locale or time zone is passed, so the device defaults apply. A new formatter is built
        // on each call, because SimpleDateFormat instances are not thread-safe and cannot be
        // shared between threads.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val currentDate = Date()
        return sdf.format(currentDate)
    }
        /**
         * Splash
         */
        const val Splash_opened = "Splash_opened"
        const val Splash_close = "Splash_close"

        /**
         * Bottom  bar
         */
        const val Main_radio_tap = "Main_radio_tap"
        const val Main_recent = "Main_recent"
        const val Main_countries = "Main_countries"
        const val Main_favorites = "Main_favorites"

        /**
         * Top bar
         */
        const val Main_search = "Main_search"
        const val Main_burger = "Main_burger"
        const val Main_no_ads = "Main_no_ads"
        const val Main_top_main = "Main_top_main"

        /**
         * Player
         */
        const val Main_opened = "Main_opened"
        const val Main_play = "Main_play"
        const val Main_pause = "Main_pause"
        const val Main_player = "Main_player"
        const val Main_back_station = "Main_back_station"
        const val Main_next_station = "Main_next_station"
        const val Main_back_tap = "Main_back_tap"
        const val Main_star = "Main_star"


        /**
         * Recent
         */
        const val Recent_opened = "Recent_opened"
        const val Recent_play_tap = "Recent_play_tap"
        const val Recent_pause_tap = "Recent_pause_tap"
        const val Recent_player_tap = "Recent_player_tap"
        const val Recent_back_station_tap = "Recent_back_station_tap"
        const val Recent_next_station_tap = "Recent_next_station_tap"
        const val Recent_back_tap = "Recent_back_tap"
        const val Recent_star_tap = "Recent_star_tap"
        const val Recent_radio_tap = "Recent_radio_tap"
        const val Recent_countries_tap = "Recent_countries_tap"
        const val Recent_favorites_tap = "Recent_favorites_tap"
        const val Recent_local_tap = "Recent_local_tap"
        const val Recent_menu_tap = "Recent_menu_tap"
        const val Recent_no_ads_tap = "Recent_no_ads_tap"
        const val Recent_search_tap = "Recent_search_tap"


        /**
         * Country
         */
        const val Country_opened = "Country_opened"
        const val Country_play_tap = "Country_play_tap"
        const val Country_pause_tap = "Country_pause_tap"
        const val Country_player_tap = "Country_player_tap"
        const val Country_back_station_tap = "Country_back_station_tap"
        const val Country_next_station_tap = "Country_next_station_tap"
        const val Country_back_tap = "Country_back_tap"
        const val Country_menu_tap = "Country_menu_tap"
        const val Country_favorites_tap = "Country_favorites_tap"
        const val Country_local_stations_tap = "Country_local_stations_tap"
        const val Country_no_ads_tap = "Country_no_ads_tap"
        const val Country_recent_tap = "Country_recent_tap"
        const val Countries_countrie_tap = "Countries_countrie_tap"
        const val Countries_search_tap = "Countries_search_tap"


        /**
         * Favorites
         */
        const val Favorite_opened = "Favorite_opened"
        const val Favorite_play_tap = "Favorite_play_tap"
        const val Favorite_pause_tap = "Favorite_pause_tap"
        const val Favorite_player_tap = "Favorite_player_tap"
        const val Favorite_back_station_tap = "Favorite_back_station_tap"
        const val Favorite_next_station_tap = "Favorite_next_station_tap"
        const val Favorite_back_tap = "Favorite_back_tap"
        const val Favorite_menu_tap = "Favorite_menu_tap"
        const val Favorite_countries_tap = "Favorite_countries_tap"
        const val Favorite_local_tap = "Favorite_local_tap"
        const val Favorite_no_ads_tap = "Favorite_no_ads_tap"
        const val Favorite_radio_tap = "Favorite_radio_tap"
        const val Favorite_recent_tap = "Favorite_recent_tap"
        const val Favorite_search_tap = "Favorite_search_tap"
        const val Favorite_star_tap = "Favorite_star_tap"
        const val Favorites_go_to_station = "Favorites_go_to_station"

        /**
         * Footer
         */
        const val Main_general_next_tap = "Main_general_next_tap"
        const val Main_general_previous_tap = "Main_general_previous_tap"
        const val Main_general_back_tap = "Main_general_back_tap"
        const val Main_general_menu = "Main_general_menu"


        const val Main_general_play_pause = "Main_general_play_pause"
        const val Main_general_star = "Main_general_star"
        const val Main_general_no_ads = "Main_general_no_ads"
        const val Main_general_player = "Main_general_player"

        const val PRESCREEN_OPENED = "prescreen_opened"


        const val ONBOARDING1_OPENED = "onboard1_opened"
        const val ONBOARDING1_CONTINUE = "onboard1_continue"
        const val ONBOARDING2_OPENED = "onboard2_opened"
        const val ONBOARDING2_CONTINUE = "onboard2_continue"
        const val ONBOARDING3_OPENED = "onboard3_opened"
        const val ONBOARDING3_CONTINUE = "onboard3_continue"

        const val ONBOARD_PAYWALL_OPENED = "onboard_paywall_opened"
        const val ONBOARD_PAYWALL_CONTINUE = "onboard_paywall_continue"
        const val ONBOARD_PAYWALL_RESTORE = "onboard_paywall_restore"
        const val ONBOARD_PAYWALL_CLOSED = "onboard_paywall_closed"
        const val ONBOARD_PAYWALL_TRIAL_ON = "onboard_paywall_trial_on"
        const val ONBOARD_PAYWALL_TRIAL_OFF = "onboard_paywall_trial_off"
        const val ONBOARD_PAYWALL_YEAR_OK = "onboard_paywall_year_ok"
        const val ONBOARD_PAYWALL_YEAR_CONTINUE = "onboard_paywall_year_continue"

        /**
         * These share the strings "onboard1_opened", "onboard1_continue", "onboard2_opened" and
         * "onboard2_continue" with the ONBOARDING constants above. Events sent through either set
         * cannot be told apart once logged.
         */
        const val ONBOARD1_OPENED = "onboard1_opened"
        const val ONBOARD1_CONTINUE = "onboard1_continue"
        const val ONBOARD2_OPENED = "onboard2_opened"
        const val ONBOARD2_CONTINUE = "onboard2_continue"
        const val ONBOARDPREM_OPENED = "onboardprem_opened"

        /**
         * Screens opened
         */
        const val ALARM_OPENED = "alarm_opened"
        const val AUTOOFF_OPENED = "autooff_opened"
        const val BURGER_MENU_OPENED = "burger_menu_opened"
        const val CARMODE_EXIT = "carmode_exit"
        const val CARMODE_OPENED = "carmode_opened"
        const val COUNTRIES_OPENED = "countries_opened"
        const val EQUALIZER_OPENED = "equalizer_opened"
        const val FAVORITES_OPENED = "favorites_opened"
        const val FOLDER_OPENED = "folder_opened"
        const val LOCAL_OPENED = "local_opened"
        const val MAINPREM_OPENED = "mainprem_opened"
        const val PLAYERAUTOPLAY_OPENED = "playerautoplay_opened"
        const val PLAYER_OPENED = "player_opened"
        const val RECENT_OPENED = "recent_opened"

        /**
         * Christmas sale
         */
        const val CHRISTMAS_SALE_CLOSED = "christmas_sale_closed"
        const val CHRISTMAS_SALE_OPENED = "christmas_sale_opened"
        const val CHRISTMAS_SALE_TAP_CONTINUE = "christmas_sale_tap_continue"

        /**
         * Alarm
         */
        const val Alarm_back_tap = "Alarm_back_tap"
        const val Alarm_countries_tap = "Alarm_countries_tap"
        const val Alarm_date_fr = "Alarm_date_fr"
        const val Alarm_date_mon = "Alarm_date_mon"
        const val Alarm_date_sat = "Alarm_date_sat"
        const val Alarm_date_sun = "Alarm_date_sun"
        const val Alarm_date_th = "Alarm_date_th"
        const val Alarm_date_tu = "Alarm_date_tu"
        const val Alarm_date_we = "Alarm_date_we"
        const val Alarm_hours_edit = "Alarm_hours_edit"
        const val Alarm_minutes_edit = "Alarm_minutes_edit"
        const val Alarm_ok_tap = "Alarm_ok_tap"
        const val Alarm_opened = "Alarm_opened"
        const val Alarm_stations_tap = "Alarm_stations_tap"

        /**
         * Choose country / radio
         */
        const val Choosecoun_cancel_tap = "Choosecoun_cancel_tap"
        const val Choosecoun_country_tap = "Choosecoun_country_tap"
        const val Choosecoun_ok_tap = "Choosecoun_ok_tap"
        const val Choosecoun_opened = "Choosecoun_opened"
        const val Chooseradio_cancel_tap = "Chooseradio_cancel_tap"
        const val Chooseradio_ok_tap = "Chooseradio_ok_tap"
        const val Chooseradio_opened = "Chooseradio_opened"
        const val Chooseradio_station_tap = "Chooseradio_station_tap"

        /**
         * Feedback
         */
        const val Feedback_Open = "Feedback_open"
        const val Feedback_crashes = "Feedback_crashes"
        const val Feedback_not_playing = "Feedback_not_playing"
        const val Feedback_other = "Feedback_other"
        const val Feedback_send = "Feedback_send"
        const val Feedback_station_not_found = "Feedback_station_not_found"
        const val Feedback_to_much_ads = "Feedback_to_much_ads"

        /**
         * Player screen
         */
        const val Player_back_station_tap = "Player_back_station_tap"
        const val Player_back_tap = "Player_back_tap"
        const val Player_close_tap = "Player_close_tap"
        const val Player_equalizer = "Player_equalizer"
        const val Player_favorites_tap = "Player_favorites_tap"
        const val Player_folder_tap = "Player_folder_tap"
        const val Player_next_station_tap = "Player_next_station_tap"
        const val Player_pause_tap = "Player_pause_tap"
        const val Player_rec_on = "Player_rec_on"
        const val Player_rec_stop = "Player_rec_stop"
        const val Player_timer_tap = "Player_timer_tap"
        const val Player_volume_tap = "Player_volume_tap"

        /**
         * Premium
         */
        const val Premium_back_tap = "Premium_back_tap"
        const val Premium_close = "Premium_close"
        const val Premium_restore = "Premium_restore"

        /**
         * Prescreen
         */
        const val Presc_back = "Presc_back"
        const val Presc_countries = "Presc_countries"
        const val Presc_favorite = "Presc_favorite"
        const val Presc_local = "Presc_local"
        const val Presc_menu = "Presc_menu"
        const val Presc_prem_togl = "Presc_prem_togl"
        const val Presc_recent = "Presc_recent"
        const val with_play_prescr_back = "with_play_prescr_back"
        const val with_play_prescr_cancel = "with_play_prescr_cancel"
        const val with_play_prescr_play = "with_play_prescr_play"

        /**
         * Rate us
         */
        const val Rate_us_1_Star = "Rate_us_1_Star"
        const val Rate_us_2_Star = "Rate_us_2_Star"
        const val Rate_us_3_Star = "Rate_us_3_Star"
        const val Rate_us_4_Star = "Rate_us_4_Star"
        const val Rate_us_5_Star = "Rate_us_5_Star"
        const val Rate_us_cancel = "Rate_us_cancel"
        const val Rate_us_close = "Rate_us_close"
        const val Rate_us_opened = "Rate_us_opened"

        /**
         * Record
         */
        const val Record1_back_tap = "Record1_back_tap"
        const val Record1_cancel = "Record1_cancel"
        const val Record1_close = "Record1_close"
        const val Record1_ok = "Record1_ok"
        const val Record1_opened = "Record1_opened"
        const val Record2_back_tap = "Record2_back_tap"
        const val Record2_cancel = "Record2_cancel"
        const val Record2_close = "Record2_close"
        const val Record2_folder = "Record2_folder"
        const val Record2_opened = "Record2_opened"
        const val Record_choose_radio = "Record_choose_radio"
        const val Recordlist_back_tap = "Recordlist_back_tap"
        const val Recordlist_opened = "Recordlist_opened"
        const val Recordlist_prem_tap = "Recordlist_prem_tap"
        const val Recordlist_record_tap = "Recordlist_record_tap"
        const val Recordpopup_back_tap = "Recordpopup_back_tap"
        const val Recordpopup_delete_tap = "Recordpopup_delete_tap"
        const val Recordpopup_opened = "Recordpopup_opened"
        const val Recordpopup_share_tap = "Recordpopup_share_tap"

        const val record_on_equilizer = "record_on_equilizer"
        const val record_on_favorite = "record_on_favorite"
        const val record_on_left = "record_on_left"
        const val record_on_mini_burger = "record_on_mini_burger"
        const val record_on_play = "record_on_play"
        const val record_on_rec = "record_on_rec"
        const val record_on_recording_list = "record_on_recording_list"
        const val record_on_right = "record_on_right"
        const val record_on_share = "record_on_share"
        const val record_on_sound = "record_on_sound"
        const val record_on_timer = "record_on_timer"

        /**
         * Settings
         */
        const val Setting_add_station_tap = "Setting_add_station_tap"
        const val Setting_alarm_tap = "Setting_alarm_tap"
        const val Setting_back_tap = "Setting_back_tap"
        const val Setting_darkmode_off = "Setting_darkmode_off"
        const val Setting_darkmode_on = "Setting_darkmode_on"
        const val Setting_feedback_tap = "Setting_feedback_tap"
        const val Setting_noads_tap = "Setting_noads_tap"
        const val Setting_opened = "Setting_opened"
        const val Setting_ourapps_tap = "Setting_ourapps_tap"
        const val Setting_rate_us_tap = "Setting_rate_us_tap"
        const val Setting_recordinglist_tap = "Setting_recordinglist_tap"
        const val Setting_restore_purchase_tap = "Setting_restore_purchase_tap"
        const val Setting_share_tap = "Setting_share_tap"
        const val Setting_timer_tap = "Setting_timer_tap"

        /**
         * sendEventSettings chooses from these names, except settings_2_alarm, which none of its
         * branches picks.
         */
        const val settings_2_add_radio_station = "settings_2_add_radio_station"
        const val settings_2_alarm = "settings_2_alarm"
        const val settings_2_auto_off = "settings_2_auto_off"
        const val settings_2_autoplay = "settings_2_autoplay"
        const val settings_2_car_mode = "settings_2_car_mode"
        const val settings_2_contact_us = "settings_2_contact_us"
        const val settings_2_dark_mode = "settings_2_dark_mode"
        const val settings_2_language = "settings_2_language"
        const val settings_2_no_ads = "settings_2_no_ads"
        const val settings_2_our_apps = "settings_2_our_apps"
        const val settings_2_rateus = "settings_2_rateus"
        const val settings_2_recording_list = "settings_2_recording_list"
        const val settings_2_restore_purchase = "settings_2_restore_purchase"
        const val settings_2_share_app = "settings_2_share_app"
        const val settings_widget = "settings_widget"

        /**
         * Timer
         */
        const val Timer_hours_edit = "Timer_hours_edit"
        const val Timer_minutes_edit = "Timer_minutes_edit"
        const val Timer_ok_tap = "Timer_ok_tap"
        const val Timer_opened = "Timer_opened"

        /**
         * Car mode
         */
        const val car_mode_main_countries = "car_mode_main_countries"
        const val car_mode_main_favorite = "car_mode_main_favorite"
        const val car_mode_main_leave_car_mode = "car_mode_main_leave_car_mode"
        const val car_mode_main_left = "car_mode_main_left"
        const val car_mode_main_local = "car_mode_main_local"
        const val car_mode_main_play = "car_mode_main_play"
        const val car_mode_main_recent = "car_mode_main_recent"
        const val car_mode_main_right = "car_mode_main_right"

        /**
         * Tutorial
         */
        const val TUTOR_PART = "tutor"
        /**
         * Action suffixes that playerOnboard appends after TUTOR_PART and the page number, joined
         * with an underscore.
         */
        const val TUTOR_ACTION_OPENED = "opened"
        const val TUTOR_ACTION_CLOSE = "close"
        const val TUTOR_ACTION_NEXT = "next"
        const val TUTOR_ACTION_GO_IT = "gotit"
        const val TUTOR_ACTION_SWIPEFRONT = "swipefront"
        const val TUTOR_ACTION_SWIPEBACK = "swipeback"

}
