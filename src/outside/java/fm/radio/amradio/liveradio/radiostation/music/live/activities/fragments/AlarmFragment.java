/*
 * Lets the user pick a wake-up time, weekdays, a country and a station, then schedules broadcasts
 * to AlarmReceiver through AlarmManager. onCreateView builds the screen, restores the saved time
 * and days, and starts RadioTaskCountry, which on first load chains into RadioTask to fill the
 * station list. Choices are written to two SharedPreferences files: "sh_latlng" holds the time,
 * station and country, and "sh_days" holds one boolean per weekday. The OK button leads to
 * beginStartAlarm, then setAlarm, then setAlarmMain. That flow only schedules once setTime has
 * filled calSet, which happens through the time picker or a restored non-midnight time.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.gson.Gson;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.MyDialogFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker;
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi;
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemSelectorBinding;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.AlarmReceiver;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * View, preference and editor fields are assigned in onCreateView and cleared in onDestroyView, so
 * the handlers and helpers below rely on onCreateView having run first.
 */
public class AlarmFragment extends Fragment {

    /**
     * Request code compared in onActivityResult; a result carrying it starts the alarm flow
     * directly.
     */
    public static final int SETTINGS_REQUEST = 666;
    public static int tab_count = 2;
    public SharedPreferences sharedPreferences;
    /**
     * Station names kept parallel to radioArrayList, so name i belongs to radioArrayList.get(i);
     * RadioTask makes stationsArrayList point at this same list object.
     */
    ArrayList<String> arrayList;
    /**
     * Index of the station confirmed in the station dialog, passed to AlarmReceiver as the
     * "itemPosition" extra; it stays 0 until a station is confirmed.
     */
    int itemPosition = 0;
    static final int RQS_1 = 1;
    Button btn_on;
    /**
     * Next trigger time built by setTime; null until a time is known, and setAlarmMain changes its
     * weekday in place.
     */
    Calendar calSet;
    ListView radioListView;
    SingleDateAndTimePicker singleTimePicker;
    SharedPreferences sh_days;
    SharedPreferences.Editor ed_sh_days;
    SharedPreferences.Editor editor;
    Button ed_time, ed_station;
    /**
     * Full station objects from the last station request; entries are serialized to JSON and
     * stored under "radio_object".
     */
    ArrayList<ItemRadio> radioArrayList;
    private ArrayList<String> arrayListState;
    ArrayList<Boolean> booleans;
    Dialog dialog;
    /**
     * Null until the first station response arrives; RadioTaskCountry treats null as "first load"
     * and only then starts a station request.
     */
    ArrayList<String> stationsArrayList;
    java.util.ArrayList<String> countriesArrayList;
    /**
     * Day markers under keys 1 to 7 (Monday first) and the connector views between neighbouring
     * days under two-digit keys such as 12 or 67.
     */
    private HashMap<Integer, View> d;
    private View daysView;
    private TextView chosenCountry;

    /**
     * Index into stationsArrayList of the checked row, or -1 when no row is checked, in which case
     * OK does nothing.
     */
    private int chosenStationIndex;
    private int chosenCountryIndex;
    private SelectorAdapter adapter;
    private TextView chosenStation;

    /**
     * Monday-first order: dayNames[i] is the sh_days key for marker d.get(i + 1), which differs
     * from Calendar's Sunday-first DAY_OF_WEEK numbering used in setAlarm.
     */
    String dayNames[] = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};


    private Handler mHandler;
    Dialog selectorDialog;
    /**
     * Running count of days switched on or off through saveDay; days restored at startup are not
     * counted.
     */
    int days = 0;

    /**
     * Reloads the station list for a country; the result arrives later in the callback, so both
     * lists are empty until then and the error callback leaves them empty.
     */
    private void RadioTask(String selectedCountry) {

        arrayList.clear();
        radioArrayList.clear();


        // A null country falls back to this fixed name before the request is built.
        if (selectedCountry == null) {
            selectedCountry = "Belarus";
        }

        new RequestMaker(requireContext()).getListByCountryStation(new RequestMaker.CallBackListStation() {
            @Override
            public void error(String error) {

            }

            @Override
            public void successfully(ArrayList<ItemRadio> listData, int count) {
                try {
                    // Both lists are appended in the same order, keeping name index and station
                    // index aligned.
                    radioArrayList.addAll(listData);
                    for (ItemRadio item : listData) {
                        arrayList.add(item.getRadio_name());
                    }

                    // Shares the reference rather than copying, so the next clear of arrayList
                    // also empties stationsArrayList.
                    stationsArrayList = arrayList;

                    sharedPreferences = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);


                    // radio_position is an index into the new list, and it is reset to 0 when a
                    // country is confirmed. An index past the end throws inside the try and is only
                    // printed, leaving the previous station shown.
                    int radioPos = sharedPreferences.getInt("radio_position",0);
                    Gson gsonItem = new Gson();
                    String json = gsonItem.toJson(radioArrayList.get(radioPos));
                    PreferenceUtils.setAlarmStation(radioArrayList.get(radioPos));
                    editor.putString("radio_object", json);
                    editor.apply();
                    chosenStation.setText(stationsArrayList.get(radioPos));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, selectedCountry);
    }


    /**
     * Loads the country names for the country dialog and, on the first load only, picks the
     * starting country and starts the station request.
     */
    private void RadioTaskCountry() {

        arrayListState.clear();

        new RequestMaker(requireContext()).getListCountry(new RequestMaker.CallBackListCountry() {
            @Override
            public void error(String error) {

            }

            @Override
            public void successfully(List<CountryModelApi> listData) {

                try {
                    String selectedCountry;

                    for (CountryModelApi item : listData) {

                        arrayListState.add(item.getName());

                    }
                    // Passing through a HashSet removes duplicate names but loses order, so the
                    // sort that follows restores a stable order.
                    Set<String> set = new HashSet<>();
                    set.addAll(arrayListState);
                    arrayListState.clear();
                    arrayListState.addAll(set);

                    // Case-insensitive sort, so for example "bahamas" and "Bahrain" sit next to
                    // each other rather than being split by case.
                    Collections.sort(arrayListState, String.CASE_INSENSITIVE_ORDER);


                    // Shares the list object, so searchSelector and the OK handler index the same
                    // sorted, de-duplicated list.
                    countriesArrayList = arrayListState;

                    if (stationsArrayList == null) {
                        try {
                            selectedCountry = "Belarus";

                            // Later reads win: a saved "radio_country" beats "local_country",
                            // which beats the fixed default. For example, with only
                            // local_country="Spain" saved, Spain is used.
                            selectedCountry = sharedPreferences.getString("local_country", selectedCountry);
                            selectedCountry = sharedPreferences.getString("radio_country", selectedCountry);
                            chosenCountry.setText(selectedCountry);

                        } catch (NullPointerException e) {

                            // Reached when a field used above is null, for example the label view
                            // after the view is gone; the default country is still requested.
                            selectedCountry = "Belarus";

                        }

                        RadioTask(selectedCountry);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the next occurrence of hours:minutes from now, with seconds and milliseconds zeroed,
     * and stores it in calSet.
     */
    private void setTime(int hours, int minutes){
        Calendar cal = Calendar.getInstance();

        calSet = (Calendar) cal.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hours);
        calSet.set(Calendar.MINUTE, minutes);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);


        // A time that is not strictly later than now moves to the next day. For example, at 08:30
        // a request for 07:00 gives 07:00 tomorrow, and 08:30 exactly also rolls forward if now
        // has no seconds or milliseconds left over.
        if (calSet.getTimeInMillis() <= cal.getTimeInMillis()) {
            calSet.setTimeInMillis(calSet.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);

        Paper.init(getContext());

        btn_on = (Button) view.findViewById(R.id.alarm_on);
        AdsSupport.INSTANCE.showBanner(requireActivity(), view.findViewById(R.id.frame_banner_ad), true);

        arrayList = new ArrayList<String>();
        singleTimePicker = (SingleDateAndTimePicker)view.findViewById(R.id.time_pickerr);
        // 24-hour mode, matching the hour values stored and restored through HOUR_OF_DAY.
        singleTimePicker.setIsAmPm(false);
        singleTimePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                // A picker change or a preset saved time sets calSet. Until then the OK flow finds
                // calSet null and schedules nothing.
                setTime(date.getHours(),date.getMinutes());
                // Hours and minutes are saved on every change so the next onCreateView can restore
                // them.
                editor.putInt("hours", date.getHours());
                editor.putInt("minutes", date.getMinutes());
                editor.apply();
            }
        });

        singleTimePicker.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_hours_edit");
            EventUtil.sendEvent(requireContext(), "Alarm_minutes_edit");});


        chosenCountry = view.findViewById(R.id.chosen_country);
        chosenStation = view.findViewById(R.id.chosen_station);


        radioArrayList = new ArrayList<>();

        arrayListState = new ArrayList<>();



        mHandler = new Handler();



        sh_days = getActivity().getSharedPreferences("sh_days", Context.MODE_PRIVATE);
        ed_sh_days = sh_days.edit();
        sharedPreferences = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        int hours = sharedPreferences.getInt("hours", 0);
        int minutes = sharedPreferences.getInt("minutes", 0);
        // A saved 00:00 is indistinguishable from "never saved", so midnight is not restored and
        // calSet stays null until the picker changes.
        if (hours != 0 || minutes != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            singleTimePicker.setDefaultDate(calendar.getTime());
            setTime(hours, minutes);
        }
        // One dialog object serves both the country and the station selectors; ShowPopup refills
        // its content each time.
        selectorDialog = new Dialog(getContext());
        // On API 23 and above, opens the system screen asking to exempt the app from battery
        // optimization whenever it is not already exempt, which happens each time the view is
        // created until the user agrees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if(!powerManager.isIgnoringBatteryOptimizations(getContext().getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:"+ getContext().getPackageName()));
                    startActivity(intent);
            }
        }


        btn_on.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.sendEvent(requireContext(), "Alarm_ok_tap");
                // Until "autostart_settings" is true, OK shows MyDialogFragment instead of
                // scheduling; beginStartAlarm is otherwise reached through onActivityResult with
                // SETTINGS_REQUEST.
                if(!sharedPreferences.getBoolean("autostart_settings", false)) {
                    final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    MyDialogFragment frag = new MyDialogFragment();
                    frag.show(ft, "dialog");
                } else{
                    beginStartAlarm();
                }
            }
        });

        daysView = view.findViewById(R.id.days);

        d = new HashMap<>();
        d.put(1, view.findViewById(R.id.d1));
        d.put(2, view.findViewById(R.id.d2));
        d.put(3, view.findViewById(R.id.d3));
        d.put(4, view.findViewById(R.id.d4));
        d.put(5, view.findViewById(R.id.d5));
        d.put(6, view.findViewById(R.id.d6));
        d.put(7, view.findViewById(R.id.d7));


        // A connector key joins two adjacent days as day*10 + next day, so 12 links Monday and
        // Tuesday and 67 links Saturday and Sunday; no connector wraps from Sunday to Monday.
        d.put(12, view.findViewById(R.id.d12));

        d.put(23,view.findViewById(R.id.d23));

        d.put(34, view.findViewById(R.id.d34));

        d.put(45, view.findViewById(R.id.d45));

        d.put(56, view.findViewById(R.id.d56));

        d.put(67, view.findViewById(R.id.d67));

        // The days strip is split into seven equal columns; a touch toggles the day under the finger
        daysView.setOnTouchListener((v, ev) -> {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                int width = v.getWidth();
                // The integer maths maps the touch to a column: with width 700 and x 250,
                // 7*250/700 = 2, so day 3 (dayNames[2], "wednesday") toggles.
                int position = 7 * (int) ev.getX() / width;
                boolean newState = onDayClicked(position + 1);
               saveDay(dayNames[position],newState);
            }
            // Returning false leaves the touch unconsumed, so only ACTION_DOWN is acted on and
            // later events pass on.
            return false;
        });

        // Replays each saved day through onDayClicked to redraw markers and connectors; saveDay is
        // not called, so nothing is written, counted or scheduled here.
        int i = 0;
        for (String dayName:dayNames){
            i++;
            if(sh_days.getBoolean(dayName,false)){
                onDayClicked(i);
            }
        }

        chosenCountry = view.findViewById(R.id.chosen_country);
        SelectorListener countrySelectorListener = new SelectorListener() {
            @Override
            public void onItemChecked(Selector selector) {
                // Single-choice rule: checking a row unchecks every other row, and unchecking
                // leaves no row checked and the index at -1.
                if (selector.checked) {
                    if (countriesArrayList != null && countriesArrayList.size() > 0) {

                        // The index is looked up by name in the full country list, not by adapter
                        // position, so it stays correct while the search box filters the rows.
                        chosenCountryIndex = searchSelector(countriesArrayList, selector);
                        Log.d("tag", "index = " + chosenCountryIndex);

                        for (Selector st : adapter.getItems()) {
                            if (st != selector) {
                                st.checked = false;
                            }
                        }
                    }
                } else {
                    chosenCountryIndex = -1;
                    for (Selector st : adapter.getItems()) {
                        st.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChoosed(Selector selector) {
                EventUtil.sendEvent(requireContext(), "Choosecoun_country_tap");
                // A row tap flips the row's own flag first, then applies the same single-choice
                // rule as onItemChecked.
                selector.checked = !selector.checked;
                if (selector.checked) {
                    if (countriesArrayList != null && countriesArrayList.size() > 0) {
                        chosenCountryIndex = searchSelector(countriesArrayList, selector);
                        Log.d("tag", "index = " + chosenCountryIndex);

                        for (Selector st : adapter.getItems()) {
                            if (st != selector) {
                                st.checked = false;
                            }
                        }
                    }
                } else {
                    chosenCountryIndex = -1;
                    for (Selector st : adapter.getItems()) {
                        st.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOkPressed() {
                if (chosenCountryIndex < 0) {
                    return;
                }
                // The station request starts before radio_position is reset; the reset is
                // committed synchronously right after, before this handler returns.
                RadioTask(countriesArrayList.get(chosenCountryIndex));
                editor.putInt("country_position",chosenCountryIndex);
                editor.putInt("radio_position",0);
                editor.putString("radio_country", countriesArrayList.get(chosenCountryIndex));
                // The selection is saved with commit, which writes synchronously, whereas the time
                // and station writes elsewhere use apply.
                editor.commit();
                chosenCountry.setText(countriesArrayList.get(chosenCountryIndex));
                selectorDialog.cancel();
            }
        };
        chosenCountry.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_countries_tap");
            if (countriesArrayList != null && countriesArrayList.size() > 0) {
                // Presets the index to the current country, matching the row shown as checked.
                chosenCountryIndex = countriesArrayList.indexOf(chosenCountry.getText().toString());
                ShowPopup(R.string.choose_country, countriesArrayList, countrySelectorListener,chosenCountry.getText().toString());
            }
        });

        chosenStation = view.findViewById(R.id.chosen_station);
        SelectorListener stationSelectorListener = new SelectorListener() {
            @Override
            public void onItemChecked(Selector selector) {
                // Same single-choice rule as the country listener, applied to the station list.
                if (selector.checked) {
                    if (stationsArrayList != null && stationsArrayList.size() > 0) {

                        chosenStationIndex = searchSelector(stationsArrayList, selector);
                        Log.d("tag", "index = " + chosenStationIndex);

                        for (Selector st : adapter.getItems()) {
                            if (st != selector) {
                                st.checked = false;
                            }
                        }
                    }
                } else {
                    chosenStationIndex = -1;
                    for (Selector st : adapter.getItems()) {
                        st.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChoosed(Selector selector) {
                EventUtil.sendEvent(requireContext(), "Chooseradio_station_tap");
                selector.checked = !selector.checked;
                if (selector.checked) {
                    if (stationsArrayList != null && stationsArrayList.size() > 0) {
                        // Lookup by name returns the first match, so with two stations of the same
                        // name the earlier one's index is used.
                        chosenStationIndex = searchSelector(stationsArrayList, selector);

                        for (Selector st : adapter.getItems()) {
                            if (st != selector) {
                                st.checked = false;
                            }
                        }
                    }
                } else {
                    chosenStationIndex = -1;
                    for (Selector st : adapter.getItems()) {
                        st.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOkPressed() {
                if (chosenStationIndex < 0) {
                    return;
                }
                try {
                    // Stores the index in the field as well, so the next scheduled alarm carries
                    // it as the "itemPosition" extra.
                    itemPosition = chosenStationIndex;
                    editor.putInt("radio_position",chosenStationIndex);
                    editor.commit();
                    Gson gsonItem = new Gson();
                    // radioArrayList and stationsArrayList are parallel, so the same index picks
                    // both the stored station object and the label text.
                    String json = gsonItem.toJson(radioArrayList.get(chosenStationIndex));
                    PreferenceUtils.setAlarmStation(radioArrayList.get(chosenStationIndex));
                    editor.putString("radio_object", json);
                    editor.apply();
                    chosenStation.setText(stationsArrayList.get(chosenStationIndex));
                    selectorDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        chosenStation.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_stations_tap");
            if (stationsArrayList != null && stationsArrayList.size() > 0) {
                // Presets the index to the station currently shown, or -1 when the label matches
                // no name.
                chosenStationIndex = stationsArrayList.indexOf(chosenStation.getText().toString());
                ShowPopup(R.string.choose_radiostation, stationsArrayList, stationSelectorListener,chosenStation.getText().toString());
            }
        });

        // Starts the load chain: countries first, then stations for the chosen country once the
        // countries arrive.
        RadioTaskCountry();
        return view;
    }

    /**
     * Cancels the alarm of one weekday by rebuilding the PendingIntent that setAlarm used for it
     * and cancelling both the alarm and the intent.
     */
    private void removeAlarm(String s) {
        Log.d("tagAlram",s);
        // Request codes match setAlarm: monday 111 up to sunday 777. An unknown name keeps 111 and
        // so cancels Monday's alarm.
        int code = 111;
        if(s.equals("monday")) code = 111;
        if(s.equals("tuesday")) code = 222;
        if(s.equals("wednesday")) code = 333;
        if(s.equals("thursday")) code = 444;
        if(s.equals("friday")) code = 555;
        if(s.equals("saturday")) code = 666;
        if(s.equals("sunday")) code = 777;

        AlarmManager alarmManager2=(AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        // AlarmManager matches PendingIntents by request code and intent target while ignoring
        // extras, so this finds the alarm set for that day even without "itemPosition".
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getActivity(), code, intent,PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager2.cancel(pendingIntent2);
        pendingIntent2.cancel();
    }



    // Toggles a day marker and the connectors (keys like 12, 23) to its neighbours; returns the new state
    private boolean onDayClicked(int day){
        boolean enabled;
        if(d.get(day).getVisibility() == View.VISIBLE){
            d.get(day).setVisibility(View.GONE);
            enabled = false;
            if(day == 1) d.get(12).setVisibility(View.GONE);
            else if(day == 7) d.get(67).setVisibility(View.GONE);
            else {
                // For an inner day both connectors go; hiding day 4 hides 34 and 45.
                d.get((day-1)*10+day).setVisibility(View.GONE);
                d.get(day*10+day+1).setVisibility(View.GONE);
            }
        }else {
            d.get(day).setVisibility(View.VISIBLE);
            enabled = true;
            if(day == 1){
                if(d.get(2).getVisibility() == View.VISIBLE) d.get(12).setVisibility(View.VISIBLE);
            }else  if(day == 7){
                if(d.get(6).getVisibility() == View.VISIBLE) d.get(67).setVisibility(View.VISIBLE);
            }else {
                // A connector reappears only when the neighbour is also shown; showing day 4 while
                // day 3 is shown and day 5 is hidden shows 34 but not 45.
                if(d.get(day-1).getVisibility() == View.VISIBLE) d.get((day-1)*10+day).setVisibility(View.VISIBLE);
                if(d.get(day+1).getVisibility() == View.VISIBLE) d.get(day*10+day+1).setVisibility(View.VISIBLE);
            }
        }
        return enabled;
    }

    /**
     * Persists one weekday flag and, when a day is switched on, only logs an event; the alarm
     * itself is scheduled later by the OK flow, while switching a day off cancels its alarm at
     * once.
     */
    public void saveDay(String day,boolean value){
        ed_sh_days.putBoolean(day,value);
        ed_sh_days.commit();
        if(value){
                sendEvent(day);
                    days = days + 1;
        }else{
            removeAlarm(day);
                    days = days - 1;
        }
    }

    private void setAlarmMain(int day, Calendar calSet, int num){

        // The whole station list is stored before each scheduling call so the receiver side can
        // look up the station by itemPosition.
        PreferenceUtils.setAlarmList(radioArrayList);
        // Calendar moves the date to that weekday within its current week, which can land in the
        // past. For example, a Wednesday 07:00 set to Monday becomes the Monday just before it.
        calSet.set(Calendar.DAY_OF_WEEK, day);
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
            intent.putExtra("itemPosition", itemPosition);

        // Future times are scheduled as they are; the 888 code marks the one-off alarm used when
        // no weekday is chosen.
        if (calSet.getTimeInMillis() >= System.currentTimeMillis()) {
            if (num != 888) {
                final PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), num, intent, 0);
                final AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above each weekday alarm fires once and exactly, even in idle
                    // mode.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendingIntent);
                } else {
                    // Below API 23 a weekday alarm repeats every 7 days from its first time.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                }
                Log.d("MyLog", "" + calSet.getTime().toString());
            }else {
                final PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), num, intent, 0);
                final AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendingIntent);
                } else {
                    // The one-off alarm never repeats on any API level.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendingIntent);
                }
                Log.d("MyLog", "" + calSet.getTime().toString());

            }
        }


        else {
            // A past weekday is pushed one week ahead before scheduling. For example, Monday 07:00
            // of the current week, already gone, becomes next Monday 07:00.
            long mydate = calSet.getTimeInMillis();
            calSet.setTimeInMillis(mydate + AlarmManager.INTERVAL_DAY*7);
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), num, intent, 0);
            final AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
            }
            Log.d("MyLog", "" + calSet.getTime().toString());
            // 604800000 ms is seven days, so this undoes the shift and the next weekday call
            // starts from the same week.
            calSet.setTimeInMillis(calSet.getTimeInMillis() - 604800000L);
        }

        // The hosting activity is asked to finish after every scheduling call, so with several
        // days it is asked more than once.
        getActivity().finish();
    }

    /**
     * Schedules one alarm per weekday saved in sh_days, passing the same calSet to each call, so
     * each call sees the weekday changes of the one before it.
     */
    private void setAlarm(Calendar calSet){
        boolean alarm = false;
        if(sh_days.getBoolean("monday", false)){
            alarm = true;
            // Calendar numbers Sunday as 1 and Monday as 2, so Monday uses 2 with code 111 and
            // Sunday uses 1 with code 777.
            setAlarmMain(2,calSet,111);
        }
        if(sh_days.getBoolean("tuesday", false)){
            alarm = true;
            setAlarmMain(3,calSet,222);
        }
        if(sh_days.getBoolean("wednesday", false)){
            alarm = true;
            setAlarmMain(4,calSet,333);
        }
        if(sh_days.getBoolean("thursday", false)){
            alarm = true;
            setAlarmMain(5,calSet,444);
        }
        if(sh_days.getBoolean("friday", false)){
            alarm = true;
            setAlarmMain(6,calSet,555);
        }
        if(sh_days.getBoolean("saturday", false)){
            alarm = true;
            setAlarmMain(7,calSet,666);
        }
        if(sh_days.getBoolean("sunday", false)){
            alarm = true;
            setAlarmMain(1,calSet,777);
        }
        if(!alarm){ // if no choosed day, alarm work only 1 time
            // Keeps calSet's own weekday, so the single alarm fires at the next occurrence that
            // setTime computed.
            int day = calSet.get(Calendar.DAY_OF_WEEK);
            setAlarmMain(day, calSet, 888);
        }
    }

    /**
     * Shows an interstitial ad and runs the scheduling in its callback; the "PREFS" read into sp
     * is not used here.
     */
    private void beginStartAlarm() {
        SharedPreferences sp = getContext().getSharedPreferences("PREFS",Context.MODE_PRIVATE);
            AdsSupport.INSTANCE.showInter(requireActivity(), () -> {
                // Clears the flag read by isReturnedFromSettings each time this flow runs.
                editor.putBoolean("return_from_settings",false);
                editor.apply();

                if (calSet!=null){
                    // "alarm" and the readable "time" string are written to sh_days before
                    // scheduling, with commit so they are on disk first.
                    ed_sh_days.putBoolean("alarm",true);
                    ed_sh_days.putString("time",calSet.getTime().toString());
                    ed_sh_days.commit();
                    setAlarm(calSet);
                    editor.putBoolean("alarm_on",true);
                    editor.apply();
                    Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.alarm_set),Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * Only SETTINGS_REQUEST results start the alarm flow; other request codes and the result code
     * are not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SETTINGS_REQUEST) {
            beginStartAlarm();
        }
    }

    /**
     * Cancels the broadcast alarm with the given request code, for example 888 for the one-off
     * alarm, by rebuilding a matching PendingIntent.
     */
    private void cancelAlarmById(int noteId)
    {
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), noteId, intent, 0);
        AlarmManager alarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Reads the flag that beginStartAlarm resets to false.
     */
    private boolean isReturnedFromSettings() {
        return sharedPreferences.getBoolean("return_from_settings", false);
    }

    /**
     * Compares fully qualified class names of running services against the given class and returns
     * true on the first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the shared selectorDialog dialog with a fresh adapter each time. The row whose text equals
     * selected starts checked.
     */
    public void ShowPopup(int title, ArrayList<String> items, SelectorListener listener,String selected) {
        // Replacing the content view each time gives fresh views, so listeners set below never
        // pile up from earlier openings.
        selectorDialog.setContentView(R.layout.dialog_select);
        ((TextView) selectorDialog.findViewById(R.id.title)).setText(title);
        RecyclerView list = selectorDialog.findViewById(R.id.list);
        adapter = new SelectorAdapter();

        // Selector objects are built from the strings for this opening only; their checked flags
        // start from the selected text.
        ArrayList<Selector> selectors = new ArrayList<Selector>();
        for (String s : items) {
            Selector selector = new Selector(s);
            if(s.equals(selected)){
                selector.checked = true;
            }
            selectors.add(selector);
        }

        EditText editText = selectorDialog.findViewById(R.id.edit_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change rebuilds the rows as a case-insensitive substring match over the
                // full list, so "ra" keeps "France" and "Ukraine". The new Selector objects start
                // unchecked, so a previous check mark is not shown after filtering.
                selectors.clear();
                for(String text: items){
                    Selector selector = new Selector(text);
                    if (text.toLowerCase().contains(s.toString().toLowerCase())){
                        selectors.add(selector);
                    }
                    // setData copies the list into the adapter, so clearing selectors above does
                    // not affect the rows shown until this runs again.
                    adapter.setData(selectors);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter is stored in the field so the listeners can reach its items through
        // getItems.
        adapter.setData(selectors);
        adapter.setSelectorListener(listener);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        //noinspection ConstantConditions
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_radio_item));
        list.addItemDecoration(itemDecorator);
        selectorDialog.findViewById(R.id.ok).setOnClickListener(v -> {
            // The title decides which analytics event name is sent; the same comparison is used
            // for OK, Cancel and opening.
            if(getString(title).equals(getString(R.string.choose_country)))EventUtil.sendEvent(requireContext(), "Choosecoun_ok_tap");
            else EventUtil.sendEvent(requireContext(), "Chooseradio_ok_tap");
            listener.onOkPressed();
        });
        selectorDialog.findViewById(R.id.cancel).setOnClickListener(v -> {
            if(getString(title).equals(getString(R.string.choose_country)))EventUtil.sendEvent(requireContext(), "Choosecoun_cancel_tap");
            else EventUtil.sendEvent(requireContext(), "Chooseradio_cancel_tap");
            selectorDialog.cancel();
        });
        selectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectorDialog.show();
        if(getString(title).equals(getString(R.string.choose_country)))EventUtil.sendEvent(requireContext(), "Choosecoun_opened");
        else EventUtil.sendEvent(requireContext(), "Chooseradio_opened");
    }



    /**
     * Linear search for the first entry equal to the selector's text; returns -1 when there is
     * none, which the OK handlers treat as "nothing chosen".
     */
    private int searchSelector(ArrayList<String> list, Selector select) {
        int i = 0;
        for (String item : list) {
            if (item.equals(select.value)) {
                return i;
            }
            i++;
        }
        return -1;
    }




    /**
     * Maps a weekday key from dayNames to its analytics event; any other string sends nothing.
     */
    private void sendEvent(String event){
        switch (event){
            case  "sunday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_sun");
                break;
            case  "saturday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_sat");
                break;
            case  "friday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_fr");
                break;
            case  "thursday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_th");
                break;
            case  "wednesday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_we");
                break;
            case  "tuesday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_tu");
                break;
            case  "monday":
                EventUtil.sendEvent(requireContext(),"Alarm_date_mon");
                break;

        }

    }

    /**
     * Treats the context as an Activity; any failure, such as a context that is not an Activity,
     * is caught and only printed.
     */
    public static void hideKeyboard(Context context) {
        try {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // The focused view's window token is needed to hide the keyboard, so nothing is hidden
            // when no view has focus.
            if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView(){
        singleTimePicker = null;
        dialog = null;
        // Dismisses the shared dialog before dropping it so no open dialog outlives the view.
        selectorDialog.dismiss();
        selectorDialog = null;
        sh_days = null;
        sharedPreferences = null;
        ed_sh_days = null;
        ed_station = null;
        ed_time = null;
        editor = null;
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Callbacks from SelectorAdapter: onChecked and onChoosed forward here, and onOkPressed is
     * called by the dialog's OK button.
     */
    public interface SelectorListener {
        void onItemChecked(Selector selector);

        void onItemChoosed(Selector selector);

        void onOkPressed();
    }


    /**
     * One dialog row: the text shown and whether its checkbox is ticked; listeners change checked
     * directly and then refresh the adapter.
     */
    public class Selector {

        public Selector(String value) {
            this.value = value;
        }

        public String value;
        public boolean checked;
    }

    /**
     * Adapter for the selector dialog; rows are data-bound, and the row layout reaches onChecked
     * and onChoosed through the handler set on each binding.
     */
    public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.SelectorHolder> {

        /**
         * The adapter keeps its own list, filled only by setData, which getItems exposes live to
         * the listeners.
         */
        private final List<Selector> items = new LinkedList<>();

        private SelectorListener listener;

        public void setSelectorListener(SelectorListener listener) {
            this.listener = listener;
        }
        /**
         * Replaces the contents rather than the list object, so a list reference taken earlier
         * through getItems still reflects the current rows.
         */
        public void setData(List<Selector> selectors) {
            items.clear();
            items.addAll(selectors);
        }
        @NonNull
        @Override
        public SelectorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSelectorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selector, parent, false);
            // Gives the row layout this adapter as handler, so row events reach onChecked and
            // onChoosed and then the listener.
            binding.setHandler(this);
            return new SelectorHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectorHolder holder, int position) {
            holder.bind(items.get(position));
            // The checkbox is set explicitly from the flag after binding, so recycled rows never
            // keep another row's tick.
            holder.getBinding().chb.setChecked(items.get(position).checked);
        }

        public void onChecked(Selector item) {
            listener.onItemChecked(item);
        }


        public void onChoosed(Selector item) {
            listener.onItemChoosed(item);
        }

        public List<Selector> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class SelectorHolder extends RecyclerView.ViewHolder {

            private final ItemSelectorBinding binding;

            public SelectorHolder(@NonNull ItemSelectorBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(Selector item) {
                binding.setSelector(item);
                binding.executePendingBindings();
            }

            public ItemSelectorBinding getBinding() {
                return binding;
            }
        }
    }

}
