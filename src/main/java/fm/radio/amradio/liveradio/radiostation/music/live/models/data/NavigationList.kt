/*
 * Builds the navigation drawer entries, reading each toggle's starting state from the theme, car
 * mode, premium status and stored preferences when the object is constructed. Every entry is a
 * property created once per instance, so its state reflects settings at construction time, and a
 * new NavigationList is needed to pick up later changes. getDefault then puts those same instances
 * into an ordered list, leaving out entries that do not fit the current premium status or device.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.data

import android.content.Context

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationType
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.utils.DeviceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeHelper

import java.util.ArrayList

class NavigationList(val context: Context) {
    /**
     * These helpers are created before the init block and the item properties because darkMode and
     * carMode read them during construction.
     */
    private val themeApp = ThemeHelper(context)
    private val cardMode = CarMode(context)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * themeApp and cardMode but before autoPlay and widget query PreferenceUtils. Moving it below
     * those properties would make them read preferences before initialization.
     */
    init {
        PreferenceUtils.init(context)
    }

    /**
     * The checked flag mirrors premium status at construction, and getDefault shows this entry
     * only to non-premium users.
     */
    val prem = NavigationDataItem(
        NavigationType.PREM,
        context.getString(R.string.no_ads),
        R.drawable.drawer_no_ads,
        App.isPremium(),
        viewType = NavigationDataItem.ViewType.PREM
    )
    /**
     * Only the NIGHT theme counts as on; any other theme leaves the switch off.
     */
    private val darkModeIsChecked = themeApp.getCurrentTheme() == ThemeHelper.AppTheme.NIGHT
    val darkMode = NavigationDataItem(
        NavigationType.DARK_MODE,
        context.getString(R.string.night_mode),
        R.drawable.drawer_night_mode,
        darkModeIsChecked,
        NavigationDataItem.ViewType.SWITCH
    )
    val autoPlay = NavigationDataItem(
        NavigationType.AUTO_PLAY,
        context.getString(R.string.autoplay),
        R.drawable.drawer_auto_play,
        PreferenceUtils.getAutoPlay(),
        NavigationDataItem.ViewType.SWITCH
    )
    val carMode = NavigationDataItem(
        NavigationType.CAR_MODE,
        context.getString(R.string.car_mode),
        R.drawable.ic_car,
        cardMode.isEnable(),
        NavigationDataItem.ViewType.SWITCH
    )
    /**
     * Passes the current language name where switch entries pass their on/off state, to match its
     * TEXT view type.
     */
    val language = NavigationDataItem(
        NavigationType.LANGUAGE,
        context.getString(R.string.language_drawer),
        R.drawable.ic_drawer_language,
        LanguageData.getCurrentLanguageName(context),
        NavigationDataItem.ViewType.TEXT
    )
    /**
     * Plain entries leave out the state argument, so viewType has to be named.
     */
    val recordList = NavigationDataItem(
        NavigationType.RECORD_LIST,
        context.getString(R.string.recording_list_drawer),
        R.drawable.ic_record_list,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val timer = NavigationDataItem(
        NavigationType.TIMER,
        context.getString(R.string.timer),
        R.drawable.drawer_timer,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val addStation = NavigationDataItem(
        NavigationType.ADD_STATION,
        context.getString(R.string.add_station),
        R.drawable.add_station,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val share = NavigationDataItem(
        NavigationType.SHARE,
        context.getString(R.string.drawer_share),
        R.drawable.share_icon,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val rate = NavigationDataItem(
        NavigationType.RATE,
        context.getString(R.string.rate),
        R.drawable.rate_us_i,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val ourApps = NavigationDataItem(
        NavigationType.OUR_APPS,
        context.getString(R.string.our_apps),
        R.drawable.our_apps,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val contact = NavigationDataItem(
        NavigationType.CONTACT,
        context.getString(R.string.feedback_text),
        R.drawable.mail,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val restore = NavigationDataItem(
        NavigationType.RESTORE_PURCHASE,
        context.getString(R.string.restore_purchases),
        R.drawable.restore,
        viewType = NavigationDataItem.ViewType.DEFAULT
    )
    val widget = NavigationDataItem(
        NavigationType.WIDGET,
        context.getString(R.string.menu_widget),
        R.drawable.ic_menu_widgets,
        PreferenceUtils.getWidgetMode(),
        NavigationDataItem.ViewType.SWITCH
    )

    /**
     * Returns a new list on each call, but the entries are the shared property instances, so
     * changing one affects every list built by this object. The order here is the drawer order: a
     * non-premium user on a non-MIUI device gets 14 entries, and a premium user on MIUI gets 12.
     */
    fun getDefault(): ArrayList<NavigationDataItem> {
        val listDrawer = ArrayList<NavigationDataItem>()
        if (!App.isPremium()) listDrawer.add(prem)
        listDrawer.add(autoPlay)
        listDrawer.add(carMode)
        // The widget switch is left out entirely on MIUI devices.
        if (!DeviceUtils.isMiUi) listDrawer.add(widget)
        listDrawer.add(darkMode)
        listDrawer.add(language)
        listDrawer.add(recordList)
        listDrawer.add(timer)
        listDrawer.add(addStation)
        listDrawer.add(share)
        listDrawer.add(rate)
        listDrawer.add(ourApps)
        listDrawer.add(contact)
        listDrawer.add(restore)

        return listDrawer
    }

}
