/*
 * Persists the radio app's settings, counters and saved station lists in Android's default
 * SharedPreferences behind static getters and setters. Every method reads or writes the single
 * static preferences handle, so init must run before any other call. Simple flags, numbers and
 * strings map one-to-one onto keys. Objects and lists are stored as Gson JSON strings, with an
 * empty string meaning nothing has been saved yet. Counter methods both read and advance a stored
 * count, so each call changes what the next call returns.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fm.radio.amradio.liveradio.radiostation.music.live.models.AlarmDetails;
import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel;
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType;
import fm.radio.amradio.liveradio.radiostation.music.live.models.GenreModel;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData;
import fm.radio.amradio.liveradio.radiostation.music.live.settings.ThemeApp;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Helper class for managing preferences.
 */
public class PreferenceUtils {
    /**
     * Most keys are the package name with a suffix appended; renaming any key string abandons
     * whatever was stored under the old one.
     */
    private static final String AUTO_PLAY = "fm.radio.amradio.liveradio.radiostation.music.liveAUTO_PLAY";
    private static final String APP_START = "fm.radio.amradio.liveradio.radiostation.music.liveAPP_START";
    public static final String REPEAT_MODE = "fm.radio.amradio.liveradio.radiostation.music.liverepeat_mode";
    public static final String SHUFFLE_MODE = "fm.radio.amradio.liveradio.radiostation.music.liveshuffle_mode";
    private static final String WIDGET_MODE = "fm.radio.amradio.liveradio.radiostation.music.liveWIDGET_MODE";
    private static final String CAR_MODE = "fm.radio.amradio.liveradio.radiostation.music.liveCAR_MODE";
    private static final String CAR_MODE_AUTO_START = "fm.radio.amradio.liveradio.radiostation.music.liveCAR_MODE_AUTO_START";
    private static final String MODE_BOOSTER = "fm.radio.amradio.liveradio.radiostation.music.livemode booster";
    private static final String APP_THEME = "fm.radio.amradio.liveradio.radiostation.music.liveAPP_THEME";
    public static final String EQUALIZER_TURN = "fm.radio.amradio.liveradio.radiostation.music.liveequalizer_turn";
    public static final String EQUALIZER_CUSTOM = "fm.radio.amradio.liveradio.radiostation.music.liveequalizer_custom";
    public static final String EQUALIZER_VALUES = "fm.radio.amradio.liveradio.radiostation.music.liveequalizer_values";
    public static final String EQUALIZER_SAVED_VALUES = "fm.radio.amradio.liveradio.radiostation.music.liveequalizer_saved_values";
    public static final String EQUALIZER_BAND_LEVEL = "fm.radio.amradio.liveradio.radiostation.music.liveequalizer_band_level_saved";
    public static final String PRESET_SELECT = "fm.radio.amradio.liveradio.radiostation.music.livepreset_select";
    public static final String CHECK_POLICY = "fm.radio.amradio.liveradio.radiostation.music.livecheck agree policy";
    public static final String CREAT_SHORT_CUT = "fm.radio.amradio.liveradio.radiostation.music.livecreat short cut";
    public static final String SET_TIME_SLEEP = "fm.radio.amradio.liveradio.radiostation.music.liveset time sleep";
    public static final String LOCAL_PREM = "fm.radio.amradio.liveradio.radiostation.music.livelocal_value_adasdasdsadadasdyeripgjkbvjhvclhk_radio";
    public static final String LAST_SELECTED = "fm.radio.amradio.liveradio.radiostation.music.livelast_selected_value_radio";
    public static final String LAST_SELECTED_LIST = "fm.radio.amradio.liveradio.radiostation.music.livelast_selected_list_value_radio";
    public static final String RATE_CAN_SHOW = "fm.radio.amradio.liveradio.radiostation.music.liverate_can_show";
    /**
     * Unlike most keys this one is non-final and unprefixed, so reassigning it changes where the
     * first-launch flag is read and written.
     */
    public static String IS_FIRST_LAUNCH = "isFirstLaunch";
    public static final String LANGUAGE_CODE_TEMP = "fm.radio.amradio.liveradio.radiostation.music.livelanguage_code_temp_value_selected";
    public static final String LANGUAGE_CODE = "fm.radio.amradio.liveradio.radiostation.music.livelanguage_code_selected_radio";

    public static final String PLAYER_LAST_STATE = "fm.radio.amradio.liveradio.radiostation.music.livesimple_exoplayer_last_state";
    public static final String SHOW_PREM_COUNT = "fm.radio.amradio.liveradio.radiostation.music.liveneed_show_prem_key";
    public static final String SHOW_PREM_COUNT_OPEN = "fm.radio.amradio.liveradio.radiostation.music.liveneed_show_prem_key_after_open";
    public static final String RATE_SHOW_COUNT = "fm.radio.amradio.liveradio.radiostation.music.liverate_show_count";
    public static final String LOCAL_COUNTRY = "fm.radio.amradio.liveradio.radiostation.music.livekey_pref_country";

    public static final String FAVORITE_LIST = "fm.radio.amradio.liveradio.radiostation.music.livefavorite_list_saved";
    public static final String RECENT_LIST = "fm.radio.amradio.liveradio.radiostation.music.liverecent_list_saved";

    public static final String LAST_LISTENING = "fm.radio.amradio.liveradio.radiostation.music.liveLAST_LISTENING";
    public static final String CURRENT_GENRE = "fm.radio.amradio.liveradio.radiostation.music.liveCURRENT_GENRE";
    public static final String SLEEP_TIMER_ON = "fm.radio.amradio.liveradio.radiostation.music.livesleep_timer_on_player";
    public static final String SLEEP_TIME = "fm.radio.amradio.liveradio.radiostation.music.livesleep_time_value_player";
    public static final String SLEEP_TIME_ID = "fm.radio.amradio.liveradio.radiostation.music.livesleep_time_id_player";
    public static final String SORT_GENRE = "fm.radio.amradio.liveradio.radiostation.music.liveSORT_GENRE";
    public static String SHOW_RATE_AFTER_SHAZAM = "SHOW_RATE_AFTER_SHAZAM";
    public static final String SHOW_GENRE_TAB = "fm.radio.amradio.liveradio.radiostation.music.livekey_show_genre_tab";
    public static final String USER_COUNTRY = "fm.radio.amradio.liveradio.radiostation.music.livekey_pref_user_country";
    public static final String ALARM_STATION = "fm.radio.amradio.liveradio.radiostation.music.livealarm_station_selected";
    public static final String ALARM_LIST = "fm.radio.amradio.liveradio.radiostation.music.livealarm_list_saved";
    public static final String RECORD_LIST = "fm.radio.amradio.liveradio.radiostation.music.livelist_record_fiels";
    /**
     * Shared by every method here and null until init runs; any getter or setter called before
     * then throws NullPointerException.
     */
    static SharedPreferences preferences;
    public static final String TIME_LAST_FEEDBACK = "fm.radio.amradio.liveradio.radiostation.music.livetime_last_sending_feedback";
    public static final String IS_FIRST_LOCAL_COUNTRY = "fm.radio.amradio.liveradio.radiostation.music.livekey_pref_country_is_first_set";
    public static String ONOARDING_PLAYER_SHOW_IN_CURRENT_SESSION = "ONOARDING_PLAYER_SHOW_IN_CURRENT_SESSION";
    public static String SESSION_COUNT = "SESSION_COUNT";


    //if true show prem (every second time)
    public static boolean checkNeedShowPrem(){
        // Each call stores count+1 and then re-reads the key. apply updates the in-memory map at
        // once, so the re-read sees the new value. Starting from 0, the first call stores and
        // reads 1 and returns false; the second reads 2 and returns true.
        int count = preferences.getInt(SHOW_PREM_COUNT, 0);
        preferences.edit().putInt(SHOW_PREM_COUNT, count+1).apply();
        count = preferences.getInt(SHOW_PREM_COUNT, 0);
        return count % 2 == 0;
    }

    public static boolean getSleepTimeOn(){
        return preferences.getBoolean(SLEEP_TIMER_ON, false);
    }

    public static int getShowShazamCount(){
        return preferences.getInt(SHOW_RATE_AFTER_SHAZAM, 0);
    }
    
    public static void setShowShazamCount(int count){
        preferences.edit().putInt(SHOW_RATE_AFTER_SHAZAM, count).apply();
    }
    
    /**
     * Increments by reading the current value, which defaults to 0, and writing it back, so the
     * first call stores 1.
     */
    public static void addSessionCount(){
        int c = getSessionCount();
        ++c;
        preferences.edit().putInt(SESSION_COUNT, c).apply();
    }
    
    public static int getSessionCount(){
        return preferences.getInt(SESSION_COUNT, 0);
    }
    
    public static boolean isOnoardingShowed(){
        return preferences.getBoolean(ONOARDING_PLAYER_SHOW_IN_CURRENT_SESSION, false);
    }
    
    public static void setOnoardingShowed(Boolean value){
        preferences.edit().putBoolean(ONOARDING_PLAYER_SHOW_IN_CURRENT_SESSION, value).apply();
    }

    //sleep timer with on off

    public static void setSleepTimeOn(Boolean timerIsOn){
        preferences.edit().putBoolean(SLEEP_TIMER_ON, timerIsOn).apply();
    }

    public static long getSleepTime(){
        return preferences.getLong(SLEEP_TIME, 0);
    }

    public static Integer getSleepTimeId(){
        return preferences.getInt(SLEEP_TIME_ID, 0);
    }

    /**
     * Writes the on flag, the end time and the id as three separate edits. getSleepTimeOn,
     * getSleepTime and getSleepTimeId each read one of them back.
     */
    public static void setSleepTime(Boolean timerIsOn, Long sleepTime, int id){
        preferences.edit().putBoolean(SLEEP_TIMER_ON, timerIsOn).apply();
        preferences.edit().putLong(SLEEP_TIME, sleepTime).apply();
        preferences.edit().putInt(SLEEP_TIME_ID, id).apply();
    }


    //if true show prem (every 3rd time)
    public static boolean checkNeedShowPremOpen(){
        // The count starts at 1 and is returned before the increment is seen, so calls one and two
        // return false and call three returns true (3 % 3 == 0). It then repeats on calls 6, 9 and
        // so on.
        int count = preferences.getInt(SHOW_PREM_COUNT_OPEN, 1);
        preferences.edit().putInt(SHOW_PREM_COUNT_OPEN, count+1).apply();
        return count % 3 == 0;
    }

    //if true show rate (every 3rd time)
    public static boolean checkNeedShowRate(){
        // Same scheme as checkNeedShowPremOpen but with its own counter, so the rate prompt and
        // the premium prompt advance independently.
        int count = preferences.getInt(RATE_SHOW_COUNT, 1);
        preferences.edit().putInt(RATE_SHOW_COUNT, count+1).apply();
        return count % 3 == 0;
    }

    public static Boolean getShowGenre(){
        return preferences.getBoolean(SHOW_GENRE_TAB, false);
    }

    public static void setShowGenre(Boolean showFlag){
        preferences.edit().putBoolean(SHOW_GENRE_TAB, showFlag).apply();
    }

    public static void setFirstLaunch(Boolean value){
        preferences.edit().putBoolean(IS_FIRST_LAUNCH, value).apply();
    }

    public static Boolean isFirstLaunch(){
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is stored.
        return preferences.getBoolean(IS_FIRST_LAUNCH, true);
    }

    private static final String DEFAULT_COUNTRY = "The United States Of America";

    public static String getLocalCountry(){
        // Falls back to DEFAULT_COUNTRY when nothing is stored. getUserCountry uses the same
        // fallback but a separate key, so the two values can differ.
        return preferences.getString(LOCAL_COUNTRY, DEFAULT_COUNTRY);
    }

    public static void setLocalCountry(String country){
        preferences.edit().putString(LOCAL_COUNTRY, country).apply();
    }

    public static String getUserCountry(){
        return preferences.getString(USER_COUNTRY, DEFAULT_COUNTRY);
    }

    public static void setUserCountry(String country){
        preferences.edit().putString(USER_COUNTRY, country).apply();
    }

    public static Boolean getFirstLocalCountry(){
        return preferences.getBoolean(IS_FIRST_LOCAL_COUNTRY, true);
    }

    public static void setFirstLocalCountry(Boolean isFirst){
        preferences.edit().putBoolean(IS_FIRST_LOCAL_COUNTRY, isFirst).apply();
    }

    public static Boolean getPlayerLastState(){
        return preferences.getBoolean(PLAYER_LAST_STATE, false);
    }

    public static void setPlayerLastState(Boolean state){
        preferences.edit().putBoolean(PLAYER_LAST_STATE, state).apply();
    }

    public static long getTimeLastFeedback(){
        return preferences.getLong(TIME_LAST_FEEDBACK, 0);
    }

    public static void setTimeLastFeedback(Long timeStamp){
        preferences.edit().putLong(TIME_LAST_FEEDBACK, timeStamp).apply();
    }

    /**
     * Only the first non-null Context is used. Later calls keep the existing handle, so repeated
     * calls from different components are harmless.
     */
    public static void init(Context mContext) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
    }

    public static String getLanguage(){
        // The fallback comes from LanguageData on each read while no code is stored.
        // getTempLanguage keeps its own key with the same fallback.
        return preferences.getString(LANGUAGE_CODE, LanguageData.INSTANCE.getDefaultLanguage());
    }

    public static void setLanguage(String code){
       preferences.edit().putString(LANGUAGE_CODE, code).apply();
    }

    public static String getTempLanguage(){
        return preferences.getString(LANGUAGE_CODE_TEMP, LanguageData.INSTANCE.getDefaultLanguage());
    }

    public static void setTempLanguage(String code){
        preferences.edit().putString(LANGUAGE_CODE_TEMP, code).apply();
    }


    public static int getModeBooster() {
        return preferences.getInt(MODE_BOOSTER, 0);
    }

    public static void setModeBooster(int id) {
        preferences.edit().putInt(MODE_BOOSTER, id).apply();
    }

    /**
     * The theme of settings/ThemeApp, stored by its id; null until one is set.
     */
    public static ThemeApp.ThemeType getAppTheme() {
        // contains is checked first. Without it, getInt would return the default 0 and map to
        // whichever theme has id 0, instead of reporting that none was chosen.
        return preferences.contains(APP_THEME) ? ThemeApp.ThemeType.Companion.get(preferences.getInt(APP_THEME, 0)) : null;
    }

    public static void setAppTheme(ThemeApp.ThemeType theme) {
        // theme must be non-null because its id is read unconditionally. Only the int id is
        // stored, not the enum itself.
        preferences.edit().putInt(APP_THEME, theme.getId()).apply();
    }

    public static boolean getAutoPlay() {
        return preferences.getBoolean(AUTO_PLAY, true);
    }

    public static void setAutoPlay(boolean autoPlay) {
        preferences.edit().putBoolean(AUTO_PLAY, autoPlay).apply();
    }

    public static boolean getCarMode() {
        return preferences.getBoolean(CAR_MODE, false);
    }

    public static void setCarMode(boolean carMode) {
        preferences.edit().putBoolean(CAR_MODE, carMode).apply();
    }

    public static boolean getAppStart() {
        return preferences.getBoolean(APP_START, false);
    }

    public static void setAppStart(boolean isAppStart) {
        preferences.edit().putBoolean(APP_START, isAppStart).apply();
    }

    public static boolean getCarModeAutoStart() {
        return preferences.getBoolean(CAR_MODE_AUTO_START, false);
    }

    public static void setCarModeAutoStart(boolean autoStart) {
        preferences.edit().putBoolean(CAR_MODE_AUTO_START, autoStart).apply();
    }

    public static boolean getWidgetMode() {
        return preferences.getBoolean(WIDGET_MODE, false);
    }

    public static void setWidgetMode(boolean widgetMode) {
        preferences.edit().putBoolean(WIDGET_MODE, widgetMode).apply();
    }

    public static boolean getRepeatMode() {
        return preferences.getBoolean(REPEAT_MODE, false);
    }

    public static void setRepeatMode(Boolean isRepeat){
        preferences.edit().putBoolean(REPEAT_MODE, isRepeat).apply();
    }

    public static boolean getShuffleMode() {
        return preferences.getBoolean(SHUFFLE_MODE, false);
    }

    public static void setShuffleMode(boolean shuffleMode) {
        preferences.edit().putBoolean(SHUFFLE_MODE, shuffleMode).apply();
    }

    public static boolean getEqualizerTurn() {
        return preferences.getBoolean(EQUALIZER_TURN, false);
    }

    public static void setEqualizerTurn(boolean turnOn) {
        preferences.edit().putBoolean(EQUALIZER_TURN, turnOn).apply();
    }

    public static String getEqualizerCustom() {
        // Returns an empty string rather than null when no custom equalizer string has been saved.
        // getEqualizerValues and getSavedEqualizerValues follow the same convention.
        return preferences.getString(EQUALIZER_CUSTOM, "");
    }

    public static void setEqualizerCustom(String equalizerCustom) {
        preferences.edit().putString(EQUALIZER_CUSTOM, equalizerCustom).apply();
    }

    public static EqualizerBandLevel getEqualizerBandLevel() {
        Gson gson = new Gson();
        String json = preferences.getString(EQUALIZER_BAND_LEVEL, "");
        // An empty string is the marker for nothing saved. In that case a default-constructed
        // EqualizerBandLevel is returned instead of parsing.
        if (json.equals("")) {
            return new EqualizerBandLevel();
        } else {
            return gson.fromJson(json, EqualizerBandLevel.class);
        }
    }

    public static void setEqualizerBandLevel(EqualizerBandLevel equalizerBandLevel) {
        Gson gson = new Gson();
        String json = gson.toJson(equalizerBandLevel);
        preferences.edit().putString(EQUALIZER_BAND_LEVEL, json).apply();
    }

    public static String getEqualizerValues() {
        return preferences.getString(EQUALIZER_VALUES, "");
    }

    public static void setEqualizerValues(String equalizerValues) {
        preferences.edit().putString(EQUALIZER_VALUES, equalizerValues).apply();
    }

    public static String getSavedEqualizerValues() {
        return preferences.getString(EQUALIZER_SAVED_VALUES, "");
    }

    public static void setSavedEqualizerValues(String savedEqualizerValues) {
        preferences.edit().putString(EQUALIZER_SAVED_VALUES, savedEqualizerValues).apply();
    }

    public static int getPresetSelect() {
        // Defaults to position 1, not 0, when no preset has been chosen.
        return preferences.getInt(PRESET_SELECT, 1);
    }

    public static void setPresetSelect(int position) {
        preferences.edit().putInt(PRESET_SELECT, position).apply();
    }

    public static boolean getAgreePolycy() {
        return preferences.getBoolean(CHECK_POLICY, false);
    }

    public static void setAgreePolycy(boolean isAgree) {
        preferences.edit().putBoolean(CHECK_POLICY, isAgree).apply();
    }

    public static boolean getCreatShortCut() {
        return preferences.getBoolean(CREAT_SHORT_CUT, false);
    }

    public static void setCreatShortCut(boolean isAgree) {
        preferences.edit().putBoolean(CREAT_SHORT_CUT, isAgree).apply();
    }

    public static long getTimeSleep() {
        // SET_TIME_SLEEP is a separate key from SLEEP_TIME, so this value is independent of the
        // one written by setSleepTime.
        return preferences.getLong(SET_TIME_SLEEP, 0);
    }

    public static void setSetTimeSleep(long time) {
        preferences.edit().putLong(SET_TIME_SLEEP, time).apply();
    }

    public static boolean getLocalPrem() {
        return preferences.getBoolean(LOCAL_PREM, false);
    }

    public static void setLocalPrem(Boolean value) {
        preferences.edit().putBoolean(LOCAL_PREM, value).apply();
    }

    public static void deleteRecordItem(ItemRadio itemRadio) {
        // Loads the whole record list, removes the first element equal to itemRadio according to
        // ItemRadio.equals, and rewrites the full JSON. If no element matches, the list is
        // rewritten unchanged.
        ArrayList<ItemRadio> arrayList = getRecordsList();
        arrayList.remove(itemRadio);

        Gson gson = new Gson();
        String json = gson.toJson(arrayList);
        preferences.edit().putString(RECORD_LIST, json).apply();
    }

    public static void setRecordItem(ItemRadio itemRadio) {
        ArrayList<ItemRadio> arrayList = getRecordsList();
        // New recordings go to index 0, so the list is newest-first. There is no duplicate check
        // and no size cap, unlike favorites and recents.
        arrayList.add(0, itemRadio);

        Gson gson = new Gson();
        String json = gson.toJson(arrayList);
        preferences.edit().putString(RECORD_LIST, json).apply();
    }

    public static ArrayList<ItemRadio> getRecordsList() {
        Gson gson = new Gson();
        String json = preferences.getString(RECORD_LIST, "");
        if (json.equals("")) {
            return new ArrayList<>();
        } else {
            // The TypeToken keeps the generic element type so Gson builds ItemRadio objects rather
            // than untyped maps. The other list getters use the same pattern.
            return gson.fromJson(json, new TypeToken<ArrayList<ItemRadio>>() {}.getType());
        }
    }

    public static ItemRadio getAlarmStation() {
        Gson gson = new Gson();
        String json = preferences.getString(ALARM_STATION, "");
        if (json.equals("")) {
            // With no alarm station saved, a default-constructed ItemRadio is returned rather than
            // null.
            return new ItemRadio();
        } else {
            return gson.fromJson(json, ItemRadio.class);
        }
    }

    public static void setAlarmStation(ItemRadio radioItem) {
        Gson gson = new Gson();
        String json = gson.toJson(radioItem);
        preferences.edit().putString(ALARM_STATION, json).apply();
    }

    public static ArrayList<ItemRadio> getAlarmList() {
        Gson gson = new Gson();
        String json = preferences.getString(ALARM_LIST, "");
        if (json.equals("")) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<ItemRadio>>() {}.getType());
        }
    }

    public static void setAlarmList(ArrayList<ItemRadio> stationsArrayList) {
        Gson gson = new Gson();
        String json = gson.toJson(stationsArrayList);
        preferences.edit().putString(ALARM_LIST, json).apply();
    }

    private static final String ALARM_SETTINGS = "fm.radio.amradio.liveradio.radiostation.music.livealarm_settings_saved";

    /**
     * With nothing saved, the alarm is off with no days at 08:30, never null.
     */
    public static AlarmDetails getAlarmSettings() {
        Gson gson = new Gson();
        String json = preferences.getString(ALARM_SETTINGS, "");
        if (json.equals("")) {
            return new AlarmDetails(false, new HashSet<>(), 8, 30);
        } else {
            return gson.fromJson(json, AlarmDetails.class);
        }
    }

    public static void updateAlarmSettings(AlarmDetails alarmDetails) {
        Gson gson = new Gson();
        String json = gson.toJson(alarmDetails);
        preferences.edit().putString(ALARM_SETTINGS, json).apply();
    }

    public static void removeFavorite(ItemRadio favoriteItem) {
        // Removal relies on ItemRadio.equals. The list is then trimmed from the tail to at most
        // 100 entries before being saved, even though removing an item can only shrink it.
        ArrayList<ItemRadio> arrayList = getFavoriteList();
        arrayList.remove(favoriteItem);
        while (arrayList.size() > 100) {
            arrayList.remove(arrayList.size() - 1);
        }
        setFavoriteList(arrayList);
    }

    /**
     * Toggles membership and returns the new state. An item already present is removed and false
     * is returned. Otherwise it is put at the front and true is returned. For example, with 100
     * favorites, adding a new one makes 101, and the oldest at index 100 is dropped.
     */
    public static boolean addFavorite(ItemRadio favoriteItem) {
        ArrayList<ItemRadio> arrayList = getFavoriteList();
        if (arrayList.contains(favoriteItem)) {
            arrayList.remove(favoriteItem);
            setFavoriteList(arrayList);
            Log.d("addFavoriteTAG", "remove: "+arrayList.size());
            return false;
        } else {
            arrayList.add(0, favoriteItem);
            Log.d("addFavoriteTAG", "add: "+arrayList.size());
            while (arrayList.size() > 100) {
                arrayList.remove(arrayList.size() - 1);
            }
            setFavoriteList(arrayList);
            return true;
        }
    }

    public static ArrayList<ItemRadio> getFavoriteList() {
        Gson gson = new Gson();
        String json = preferences.getString(FAVORITE_LIST, "");
        if (json.equals("")) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<ItemRadio>>() {}.getType());
        }
    }

    public static void setFavoriteList(ArrayList<ItemRadio> favoriteList) {
        // Logs the size and then overwrites the whole stored list. Callers that pass an empty list
        // clear all favorites.
        Log.d("setFavoriteListTAG", "setFavoriteList: "+favoriteList.size());
        Gson gson = new Gson();
        String json = gson.toJson(favoriteList);
        preferences.edit().putString(FAVORITE_LIST, json).apply();
    }

    public static void addRecent(ItemRadio recentItem) {
        // Removing the item before re-adding it at index 0 moves a replayed station to the front
        // instead of listing it twice. The list then keeps the 100 most recent entries.
        ArrayList<ItemRadio> arrayList = getRecentList();
        arrayList.remove(recentItem);
        arrayList.add(0, recentItem);
        while (arrayList.size() > 100) {
            arrayList.remove(arrayList.size() - 1);
        }
        setRecentList(arrayList);
    }

    public static ArrayList<ItemRadio> getRecentList() {
        Gson gson = new Gson();
        String json = preferences.getString(RECENT_LIST, "");
        if (json.equals("")) {
            return new ArrayList<>();
        } else {
            return gson.fromJson(json, new TypeToken<ArrayList<ItemRadio>>() {}.getType());
        }
    }

    public static void setRecentList(ArrayList<ItemRadio> recentList) {
        Gson gson = new Gson();
        String json = gson.toJson(recentList);
        preferences.edit().putString(RECENT_LIST, json).apply();
    }


    //if true show ad (every prob-th time, never on the first call)
    public static boolean checkNeedShowAdKey(String KEY, Integer prob){
        // Counts calls per key, starting at 0, and returns whether the count before this call is a
        // nonzero multiple of prob. With prob 3, calls 1 to 3 see 0, 1 and 2 and return false, and
        // call 4 sees 3 and returns true. prob must be non-null and nonzero, or the modulo throws
        // once the count passes 0.
        int count = preferences.getInt(KEY, 0);
        preferences.edit().putInt(KEY, count+1).apply();
        return count != 0 && count % prob == 0;
    }


    public static ItemRadio getLastSelected() {
        Gson gson = new Gson();
        String json = preferences.getString(LAST_SELECTED, "");
        // Starts from a default ItemRadio so a value is returned even when nothing has been saved.
        ItemRadio item = new ItemRadio();
        if (!json.equals("")) {
            item = gson.fromJson(json, ItemRadio.class);
        }
        // The favorite flag is recomputed with SortUtilKt.checkFavorite on every read, instead of
        // trusting whatever was serialized with the item.
        item.setIsFavorite(SortUtilKt.checkFavorite(item));
        return item;
    }


    public static void setLastSelected(ItemRadio itemRadio) {
        // A station with an empty radio_url is not stored, so the previously saved last-selected
        // station stays in place.
        if (!itemRadio.getRadio_url().isEmpty()) {
            Gson gson = new Gson();
            String json = gson.toJson(itemRadio);
            preferences.edit().putString(LAST_SELECTED, json).apply();
        }
    }

    public static ItemRadio getLastListening() {
        Gson gson = new Gson();
        String json = preferences.getString(LAST_LISTENING, "");
        ItemRadio item = new ItemRadio();
        if (!json.equals("")) {
            item = gson.fromJson(json, ItemRadio.class);
        }
        // As in getLastSelected, the favorite flag is refreshed on each read.
        item.setIsFavorite(SortUtilKt.checkFavorite(item));
        return item;
    }


    public static void setLastListening(ItemRadio itemRadio) {
        // Items without a stream URL are skipped here too, keeping the last saved playable
        // station.
        if (!itemRadio.getRadio_url().isEmpty()) {
            Gson gson = new Gson();
            String json = gson.toJson(itemRadio);
            preferences.edit().putString(LAST_LISTENING, json).apply();
        }
    }

    public static ArrayList<ItemRadio> getLastSelectedList() {
        Gson gson = new Gson();
        String json = preferences.getString(LAST_SELECTED_LIST, "");
        // The decoded list, or an empty one when nothing is stored, is passed to
        // SortUtilKt.getAdapterList with ITEM_RADIO and true, and that result is returned instead
        // of the raw list.
        ArrayList<ItemRadio> arrayList = new ArrayList<>();
        if (!json.equals("")) {
            arrayList = gson.fromJson(json, new TypeToken<ArrayList<ItemRadio>>() {
            }.getType());
        }
        return SortUtilKt.getAdapterList(arrayList, GeneralViewType.ITEM_RADIO, true);
    }


    public static void setLastSelectedList(ArrayList<ItemRadio> itemRadioList) throws OutOfMemoryError {
        try {
            // An empty list is not written, so the previously saved list survives. If serializing
            // a large list runs out of memory, the error is printed and nothing is stored.
            if (!itemRadioList.isEmpty()) {
                Gson gson = new Gson();
                String json = gson.toJson(itemRadioList);
                preferences.edit().putString(LAST_SELECTED_LIST, json).apply();
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

    public static Boolean getSortGenre(){
        return preferences.getBoolean(SORT_GENRE, false);
    }

    public static void setSortGenre(Boolean state){
        preferences.edit().putBoolean(SORT_GENRE,state).apply();
    }

    public static GenreModel getCurrentGenre(){
        Gson gson = new Gson();
        String json = preferences.getString(CURRENT_GENRE, "");
        // With no genre saved, a default-constructed GenreModel is returned rather than null.
        if (json.equals("")) {
            return new GenreModel();
        } else {
            return gson.fromJson(json, GenreModel.class);
        }
    }
}
