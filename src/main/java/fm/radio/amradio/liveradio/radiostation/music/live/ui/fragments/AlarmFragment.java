/*
 * Runs the alarm setup screen, where the user picks a time, the weekdays the alarm repeats on, and
 * a country and radio station to play. onCreateView loads the saved AlarmDetails, or a default of
 * 8:30 with no days, and wires the time picker, the weekday strip and the two pickers so that each
 * edit lands in that one shared object. The country list comes from RadioTaskCountry, which then
 * starts RadioTask for that country's stations. Both pickers reuse one dialog built by ShowPopup,
 * and the listeners read the adapter and index fields it sets. Pressing the alarm button checks
 * exact-alarm permission on Android 12 and later, then beginStartAlarm saves and schedules the
 * alarm.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fliptimerlibary.timepicker.SingleDateAndTimePicker;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker;
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi;
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemSelectorBinding;
import fm.radio.amradio.liveradio.radiostation.music.live.models.AlarmDetails;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.HomeActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.AlarmScheduler;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PermissionHelper;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AlarmFragment extends BaseFragment {

    SingleDateAndTimePicker singleTimePicker;
    /**
     * Position i pairs with dayNames[i], so index 0 is Monday with value 2 and index 6 is Sunday
     * with value 1, the same numbering as java.util.Calendar's day constants. saveDay stores these
     * values in the alarm's day set, and the restore loop maps them back to indexes with
     * Ints.indexOf.
     */
    public static int[] days = new int[]{2, 3, 4, 5, 6, 7, 1};
    public static String[] dayNames = new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    /**
     * Request code checked in onActivityResult.
     */
    public static final int SETTINGS_REQUEST = 666;

    private AlarmDetails alarmDetails;
    private TextView chosenCountry;
    private TextView chosenStation;
    /**
     * Index into countriesArrayList of the checked country, or -1 when none is checked;
     * onOkPressed refuses to continue while it is negative.
     */
    private int chosenCountryIndex;
    /**
     * Index into stationsArrayList and radioArrayList of the checked station, or -1 when none is
     * checked.
     */
    private int chosenStationIndex;
    int itemPosition = 0;
    /**
     * Name of the SharedPreferences file that holds the chosen country, the station position and
     * the station's JSON.
     */
    public static final String PREF_KEY = "sh_latlng";
    public SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ArrayList<String> arrayList;
    ArrayList<String> countriesArrayList;
    ArrayList<String> stationsArrayList;
    /**
     * Full station objects, kept in the same order as the names in arrayList, so one index picks
     * both a name and its station.
     */
    ArrayList<ItemRadio> radioArrayList;
    ArrayList<String> arrayListState;
    ArrayList<Boolean> booleans;
    Calendar calSet;
    Dialog dialog;
    Button ed_station, ed_time,btn_on;
    ListView radioListView;
    private AlarmScheduler alarmScheduler;
    private View daysView;
    /**
     * Keys 1 to 7 are the day views, Monday to Sunday. Two-digit keys are the links between
     * neighbouring days, built as left day times ten plus right day, so 34 joins day 3 and day 4.
     */
    private HashMap<Integer, View> dayViews;
    private SelectorAdapter adapter;
    Dialog selectorDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        // Paper must be initialised before PreferenceUtils reads the alarm settings below.
        Paper.init(getContext());
        alarmScheduler = new AlarmScheduler(requireContext());
        btn_on = view.findViewById(R.id.alarm_on);

        AdsSupport.INSTANCE.showBanner(requireActivity(), view.findViewById(R.id.frame_banner_ad));

        arrayList = new ArrayList<>();
        singleTimePicker = view.findViewById(R.id.time_pickerr);
        singleTimePicker.setIsAmPm(false);
        singleTimePicker.addOnDateChangedListener((displayed, date) -> setTime(date.getHours(), date.getMinutes()));
        singleTimePicker.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_hours_edit");
            EventUtil.sendEvent(requireContext(), "Alarm_minutes_edit");
        });


        chosenCountry = view.findViewById(R.id.chosen_country);
        chosenStation = view.findViewById(R.id.chosen_station);
        radioArrayList = new ArrayList<>();

        arrayListState = new ArrayList<>();
        sharedPreferences = getActivity().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        alarmDetails = PreferenceUtils.getAlarmSettings();
        if (alarmDetails == null)
            alarmDetails = new AlarmDetails(false, Collections.emptySet(), 8, 30);

        // The picker is preset only when the stored time is not exactly 00:00; at midnight it
        // keeps its own default date.
        final int hour = alarmDetails.getHour();
        final int minute = alarmDetails.getMinute();
        if (hour != 0 || minute != 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            singleTimePicker.setDefaultDate(calendar.getTime());
        }

        selectorDialog = new Dialog(getContext());
        // On Android 12 and later an exact alarm needs the user's grant, so without it the system
        // settings screen opens and alarmPermissionContract retries the click when the user
        // returns.
        btn_on.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_ok_tap");

            PermissionHelper permissionHelper = new PermissionHelper(requireContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (permissionHelper.isAlarmPermission()) {
                    beginStartAlarm();
                } else {
                    alarmPermissionContract.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                }
            } else {
                beginStartAlarm();
            }
        });

        daysView = view.findViewById(R.id.days);
        dayViews = new HashMap<>();
        dayViews.put(1, view.findViewById(R.id.d1));
        dayViews.put(2, view.findViewById(R.id.d2));
        dayViews.put(3, view.findViewById(R.id.d3));
        dayViews.put(4, view.findViewById(R.id.d4));
        dayViews.put(5, view.findViewById(R.id.d5));
        dayViews.put(6, view.findViewById(R.id.d6));
        dayViews.put(7, view.findViewById(R.id.d7));
        dayViews.put(12, view.findViewById(R.id.d12));
        dayViews.put(23, view.findViewById(R.id.d23));
        dayViews.put(34, view.findViewById(R.id.d34));
        dayViews.put(45, view.findViewById(R.id.d45));
        dayViews.put(56, view.findViewById(R.id.d56));
        dayViews.put(67, view.findViewById(R.id.d67));

        // Splits the strip into seven equal columns. The cast applies to getX alone, and the
        // product is then divided as integers: with a width of 700 and a touch at x=250, 250*7/700
        // gives 2, which is Wednesday, so onDayClicked(3) runs. Returning false leaves the event
        // unconsumed.
        daysView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int viewWidth = v.getWidth();
                int touchedPart = (int) event.getX() * 7 / viewWidth;
                boolean selected = onDayClicked(touchedPart + 1);
                // Any tap on the strip marks the details as selected, which is the flag
                // beginStartAlarm checks before it will schedule.
                alarmDetails.setSelected(true);
                saveDay(touchedPart, selected);
            }
            return false;
        });

        // Replays each saved day as a click so that its view and links change visibility. A value
        // missing from days gives index -1, so onDayClicked(0) finds no view; the exception that
        // follows is caught and printed.
        for (int day : alarmDetails.getDaysOfWeek()) {
            try {
                int index = Ints.indexOf(days, day);
                onDayClicked(index + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        chosenCountry = view.findViewById(R.id.chosen_country);

        SelectorListener countryListener = new SelectorListener() {
            @Override
            public void onItemChecked(Selector selector) {
                // Keeps one country checked at most: a checked row unchecks every other row, and
                // an unchecked row clears them all and resets the index.
                if (selector.checked) {
                    if (countriesArrayList != null && countriesArrayList.size() > 0) {
                        // The index is found by value in the full country list, so it stays
                        // correct while the search box shows only a filtered subset.
                        chosenCountryIndex = searchSelector(countriesArrayList, selector);
                        Log.d("tag", "index = " + chosenCountryIndex);
                        for (Selector s : adapter.getItems()) {
                            if (s != selector)
                                s.checked = false;
                        }
                    }
                } else {
                    chosenCountryIndex = -1;
                    for (Selector s : adapter.getItems()) {
                        s.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChoosed(Selector selector) {
                EventUtil.sendEvent(requireContext(), "Choosecoun_country_tap");
                // A tap on the row flips its check first, then applies the same single-selection
                // rule as onItemChecked.
                selector.checked = !selector.checked;
                if (selector.checked) {
                    if (countriesArrayList != null && countriesArrayList.size() > 0) {
                        chosenCountryIndex = searchSelector(countriesArrayList, selector);
                        Log.d("tag", "index = " + chosenCountryIndex);
                        for (Selector s : adapter.getItems()) {
                            if (s != selector)
                                s.checked = false;
                        }
                    }
                } else {
                    chosenCountryIndex = -1;
                    for (Selector s : adapter.getItems()) {
                        s.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOkPressed() {
                if (chosenCountryIndex < 0) {
                    Toast.makeText(requireContext(), getString(R.string.choose_country), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Loads the stations for the new country. The saved station position is reset to 0
                // so that RadioTask's callback selects that country's first station.
                RadioTask(countriesArrayList.get(chosenCountryIndex));

                editor.putInt("country_position", chosenCountryIndex);
                editor.putInt("radio_position", 0);
                editor.putString("radio_country", countriesArrayList.get(chosenCountryIndex));
                editor.commit();
                chosenCountry.setText(countriesArrayList.get(chosenCountryIndex));
                selectorDialog.cancel();

            }
        };

        // The picker opens only after the country list has loaded; until then a tap just logs the
        // event.
        chosenCountry.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_countries_tap");
            if (countriesArrayList != null && countriesArrayList.size() > 0) {
                // Presets the index to the current country, matching the row shown as checked.
                chosenCountryIndex = countriesArrayList.indexOf(chosenCountry.getText().toString());
                ShowPopup(R.string.choose_country, countriesArrayList, countryListener, chosenCountry.getText().toString());
            }
        });

        chosenStation = view.findViewById(R.id.chosen_station);
        SelectorListener stationListener = new SelectorListener() {
            @Override
            public void onItemChecked(Selector selector) {
                if (selector.checked) {
                    if (stationsArrayList != null && stationsArrayList.size() > 0) {
                        chosenStationIndex = searchSelector(stationsArrayList, selector);
                        Log.d("tag", "index = " + chosenStationIndex);
                        for (Selector s : adapter.getItems()) {
                            if (s != selector)
                                s.checked = false;
                        }
                    }
                } else {
                    chosenStationIndex = -1;
                    for (Selector s : adapter.getItems()) {
                        s.checked = false;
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
                        chosenStationIndex = searchSelector(stationsArrayList, selector);
                        for (Selector s : adapter.getItems()) {
                            if (s != selector)
                                s.checked = false;
                        }
                    }
                } else {
                    chosenStationIndex = -1;
                    for (Selector s : adapter.getItems()) {
                        s.checked = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOkPressed() {
                try {
                    // With no station checked the index is -1, so a prompt is shown and nothing
                    // is saved.
                    if (chosenStationIndex < 0) {
                        Toast.makeText(requireContext(), getString(R.string.choose_radiostation), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Saves the position for RadioTask to restore later, writes the station as
                    // Gson JSON under "radio_object", and hands the station and the full list to
                    // PreferenceUtils for the alarm.
                    itemPosition = chosenStationIndex;
                    editor.putInt("radio_position", chosenStationIndex);
                    editor.commit();
                    Gson gson = new Gson();
                    String json = gson.toJson(radioArrayList.get(chosenStationIndex));
                    PreferenceUtils.setAlarmStation(radioArrayList.get(chosenStationIndex));
                    PreferenceUtils.setAlarmList(radioArrayList);
                    editor.putString("radio_object", json);
                    editor.apply();
                    chosenStation.setText(stationsArrayList.get(chosenStationIndex));
                    selectorDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

        // The picker opens only after RadioTask has loaded stations. The index is preset from the
        // station name shown on screen, so a name that is not in the list gives -1.
        chosenStation.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Alarm_stations_tap");
            if (stationsArrayList != null && stationsArrayList.size() > 0) {
                chosenStationIndex = stationsArrayList.indexOf(chosenStation.getText().toString());
                ShowPopup(R.string.choose_radiostation, stationsArrayList, stationListener, chosenStation.getText().toString());
            }
        });
        RadioTaskCountry();
        return view;
    }


    /**
     * Linear search by exact string equality; it returns the first match's position, or -1 when no
     * entry equals the selector's value.
     */
    private int searchSelector(ArrayList<String> find, Selector selector) {
        int i = 0;
        for (String s : find) {
            if (s.equals(selector.value))
                return i;

            i++;
        }
        return -1;
    }

    /**
     * Fetches every country, removes duplicate names with a HashSet, and sorts them ignoring case.
     * countriesArrayList then refers to this same list object, not a copy. A failed request
     * changes nothing.
     */
    private void RadioTaskCountry() {

        arrayListState.clear();
        RequestMaker requestMaker = new RequestMaker(requireContext());
        requestMaker.getListCountry(new RequestMaker.CallBackListCountry() {
            @Override
            public void error(String error) {

            }

            @Override
            public void successfully(List<CountryModelApi> listCountryModelApi) {
                try {
                    for (CountryModelApi ite : listCountryModelApi) {
                        arrayListState.add(ite.getName());
                    }
                    Set<String> set = new HashSet<>(arrayListState);
                    arrayListState.clear();
                    arrayListState.addAll(set);
                    Collections.sort(arrayListState, String.CASE_INSENSITIVE_ORDER);
                    countriesArrayList = arrayListState;
                    // Only on the first load, before any stations exist, the saved country is
                    // used, falling back to PreferenceUtils.getLocalCountry(). A
                    // NullPointerException here falls back to "Belarus".
                    if (stationsArrayList == null) {
                        String s = "Belarus";
                        try {
                            s = sharedPreferences.getString("radio_country", PreferenceUtils.getLocalCountry());
                            chosenCountry.setText(s);
                        } catch (NullPointerException e) {
                            s = "Belarus";
                        }
                        RadioTask(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Empties both station lists before the request, so the pickers show nothing until the reply
     * arrives. A null name requests "Belarus". stationsArrayList ends up as the same object as
     * arrayList.
     */
    private void RadioTask(final String country_name) {
        arrayList.clear();
        radioArrayList.clear();
        String country = "Belarus";
        if (country_name != null) {
            country = country_name;
        }
        RequestMaker requestMaker = new RequestMaker(requireContext());
        requestMaker.getListByCountryStation(new RequestMaker.CallBackListStation() {
            @Override
            public void error(String error) {

            }

            @Override
            public void successfully(ArrayList<ItemRadio> listStationModelApi, int countPages) {
                try {
                    radioArrayList.addAll(listStationModelApi);
                    for (ItemRadio ss : listStationModelApi) {
                        arrayList.add(ss.getRadio_name());
                    }
                    stationsArrayList = arrayList;
                    sharedPreferences = getActivity().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);

                    // Restores the saved station position, which is 0 after a country change, and
                    // republishes that station as the alarm station. A position past the end of
                    // the new list throws, and the exception is caught and printed, so the shown
                    // station is left as it was.
                    int radio_position = sharedPreferences.getInt("radio_position", 0);
                    Gson gson = new Gson();
                    String json = gson.toJson(radioArrayList.get(radio_position));
                    PreferenceUtils.setAlarmStation(radioArrayList.get(radio_position));
                    PreferenceUtils.setAlarmList(radioArrayList);
                    editor.putString("radio_object", json);
                    editor.apply();
                    chosenStation.setText(stationsArrayList.get(radio_position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, country);
    }

    private boolean isReturnedFromSettings() {
        // Reads the "return_from_settings" flag from the same preferences file, defaulting to
        // false.
        return sharedPreferences.getBoolean("return_from_settings", false);
    }

    private void beginStartAlarm() {

        // The alarm is saved only in the callback, which runs after the interstitial ad. Without a
        // selected day the user sees a prompt and nothing is stored or scheduled.
        AdsSupport.INSTANCE.showInter(requireActivity(), () -> {

            if (!alarmDetails.isSelected()) {
                Toast.makeText(requireContext(), getString(R.string.txt_select_day_alarm), Toast.LENGTH_SHORT).show();
                return;
            }

            if (alarmDetails != null) {
                // Saves the settings before rescheduling, so AlarmScheduler and later loads in
                // onCreateView see the same hour, minute and days.
                PreferenceUtils.updateAlarmSettings(alarmDetails);
                alarmScheduler.rescheduleAlarm(alarmDetails);
                Toast.makeText(requireContext(), requireContext().getString(R.string.alarm_set), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(requireContext(), HomeActivity.class);
                startActivity(intent);

            } else {
                Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment starts. On return it checks the permission again and replays the button click,
     * which now goes to beginStartAlarm; if the permission was refused, nothing happens.
     */
    private final ActivityResultLauncher<Intent> alarmPermissionContract = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper permissionHelper = new PermissionHelper(requireContext());
            if (permissionHelper.isAlarmPermission()) {
                btn_on.performClick();
            }
        }
    });


    /**
     * Reuses the single selectorDialog dialog. setContentView replaces its content each time, and a new
     * adapter is assigned to the field that both listeners read. The entry equal to current starts
     * checked.
     */
    public void ShowPopup(int title, ArrayList<String> find, SelectorListener listener, String current) {
        selectorDialog.setContentView(R.layout.dialog_select);
        TextView textView = selectorDialog.findViewById(R.id.title);
        textView.setText(title);
        RecyclerView recyclerView = selectorDialog.findViewById(R.id.list);
        adapter = new SelectorAdapter();
        ArrayList<Selector> selectors = new ArrayList<>();
        for (String s : find) {
            Selector selector = new Selector(s);
            if (s.equals(current))
                selector.checked = true;
            selectors.add(selector);
        }
        ((EditText) selectorDialog.findViewById(R.id.edit_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectors.clear();
                for (String st : find) {
                    Selector selector = new Selector(st);
                    if (st.toLowerCase().contains(s.toString().toLowerCase())) {
                        selectors.add(selector);
                    }
                    adapter.setData(selectors);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setData(selectors);
        adapter.setSelectorListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_radio_item));
        recyclerView.addItemDecoration(itemDecoration);

        selectorDialog.findViewById(R.id.ok).setOnClickListener(v -> {
            // The title resource decides which analytics event is sent, because one method serves
            // both pickers.
            if(getString(title).equals(getString(R.string.choose_country)))
                EventUtil.sendEvent(requireContext(), "Choosecoun_ok_tap");
            else
                EventUtil.sendEvent(requireContext(), "Chooseradio_ok_tap");
            // The dialog stays open here; the listener's onOkPressed cancels it only when the
            // choice is valid.
            listener.onOkPressed();
        });
        selectorDialog.findViewById(R.id.cancel).setOnClickListener(v -> {
            if(getString(title).equals(getString(R.string.choose_country)))
                EventUtil.sendEvent(requireContext(), "Choosecoun_cancel_tap");
            else
                EventUtil.sendEvent(requireContext(), "Chooseradio_cancel_tap");
            selectorDialog.cancel();
        });
        selectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        selectorDialog.show();
        if(getString(title).equals(getString(R.string.choose_country)))
            EventUtil.sendEvent(requireContext(), "Choosecoun_opened");
        else
            EventUtil.sendEvent(requireContext(), "Chooseradio_opened");

    }

    /**
     * Dismisses the dialog before dropping it, then clears the view-bound references.
     */
    @Override
    public void onDestroyView() {
        singleTimePicker = null;
        dialog = null;
        selectorDialog.dismiss();
        selectorDialog = null;
        sharedPreferences = null;
        ed_station = null;
        ed_time = null;
        editor = null;
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Works out the next time this hour and minute occurs: with the clock at 10:00, choosing 09:30
     * gives 09:30 tomorrow, because the time is not later than now and 86,400,000 ms is added.
     * Only the hour and minute go into alarmDetails.
     */
    private void setTime(final int hour, final int minute) {
        final Calendar calNow = Calendar.getInstance();
        calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, minute);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        if (calSet.getTimeInMillis() <= calNow.getTimeInMillis()) {
            calSet.setTimeInMillis(calSet.getTimeInMillis() + 24 * 60 * 60 * 1000); //next day
        }
        this.alarmDetails.setHour(hour);
        this.alarmDetails.setMinute(minute);
    }

    /**
     * Toggles a day from 1 to 7 and returns true when the day is now shown. A link is shown only
     * when both of the days it joins are shown, so showing day 3 lights link 23 only if day 2 is
     * shown, and link 34 only if day 4 is shown.
     */
    private boolean onDayClicked(int day) {
        if (dayViews.get(day).getVisibility() == View.VISIBLE) {
            // Hide the day and both links to its neighbours.
            dayViews.get(day).setVisibility(View.GONE);
            if (day == 1) {
                dayViews.get(12).setVisibility(View.GONE);
            } else if (day == 7) {
                dayViews.get(67).setVisibility(View.GONE);
            } else {
                // For a middle day, (day-1)*10+day is the link to the left and day*10+day+1 the
                // link to the right; for day 4 these are 34 and 45.
                dayViews.get((day - 1) * 10 + day).setVisibility(View.GONE);
                dayViews.get((day) * 10 + day + 1).setVisibility(View.GONE);
            }
            return false;
        } else {
            // Show the day and the links to neighbours that are shown too.
            dayViews.get(day).setVisibility(View.VISIBLE);

            if (day == 1) {
                if (dayViews.get(2).getVisibility() == View.VISIBLE)
                    dayViews.get(12).setVisibility(View.VISIBLE);
            } else if (day == 7) {
                if (dayViews.get(6).getVisibility() == View.VISIBLE)
                    dayViews.get(67).setVisibility(View.VISIBLE);
            } else {
                if (dayViews.get(day - 1).getVisibility() == View.VISIBLE)
                    dayViews.get((day - 1) * 10 + day).setVisibility(View.VISIBLE);
                if (dayViews.get(day + 1).getVisibility() == View.VISIBLE)
                    dayViews.get((day) * 10 + day + 1).setVisibility(View.VISIBLE);
            }
            return true;
        }
    }

    /**
     * List adapter for the picker dialog. Rows call onChecked and onChoosed through the
     * data-binding handler set in onCreateViewHolder, and those calls are forwarded to whichever
     * SelectorListener ShowPopup installed.
     */
    public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.SelectorHolder> {
        private final List<Selector> items = new LinkedList<>();
        private SelectorListener listener;
        /**
         * Copies the given rows into the adapter's own list, so later changes to the caller's list
         * do not reach the adapter until setData is called again.
         */
        public void setData(List<Selector> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectorHolder holder, int position) {
            holder.bind(items.get(position));
            holder.getBinding().chb.setChecked(items.get(position).checked);
        }

        public void onChecked(Selector selector) {
            listener.onItemChecked(selector);
        }

        public void onChoosed(Selector selector) {
            listener.onItemChoosed(selector);
        }

        @Override
        public SelectorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSelectorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selector, parent, false);
            binding.setHandler(this);
            return new SelectorHolder(binding);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setSelectorListener(SelectorListener selectorListener) {
            this.listener = selectorListener;
        }

        /**
         * Returns the live list; the listeners change the checked flags of these same objects to
         * keep a single selection.
         */
        public List<Selector> getItems() {
            return items;
        }

        private class SelectorHolder extends RecyclerView.ViewHolder {
            private final ItemSelectorBinding binding;

            public SelectorHolder(ItemSelectorBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(Selector selector) {
                this.binding.setSelector(selector);
                binding.executePendingBindings();
            }

            public ItemSelectorBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * A row of the picker: its display text, which is also the key searchSelector matches on, and
     * a mutable checked flag.
     */
    public class Selector {
        public String value;
        public boolean checked;

        public Selector(String value) {
            this.value = value;
        }
    }

    /**
     * Callbacks from the picker: a checkbox change, a tap on the row, and the OK button.
     */
    public interface SelectorListener {
        void onItemChecked(Selector selector);

        void onItemChoosed(Selector selector);

        void onOkPressed();
    }

    /**
     * Takes a day index from 0 to 6 and adds or removes the matching value from days. Adding
     * copies the set first, so it also works when the stored set is the immutable empty set from
     * the default details.
     */
    public void saveDay(int day, boolean checked) {
        if (checked) {
            sendEvent(day);
            Set<Integer> hashSet = new HashSet<>(alarmDetails.getDaysOfWeek());
            hashSet.add(days[day]);
            alarmDetails.setDaysOfWeek(hashSet);
        } else {
            alarmDetails.getDaysOfWeek().remove(days[day]);
        }
    }

    /**
     * Sends one analytics event per weekday, chosen through dayNames at the same index.
     */
    private void sendEvent(int day) {
        switch (dayNames[day]) {
            case "monday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_mon");
                break;
            case "tuesday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_tu");
                break;
            case "wednesday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_we");
                break;
            case "thursday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_th");
                break;
            case "friday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_fr");
                break;
            case "saturday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_sat");
                break;
            case "sunday":
                EventUtil.sendEvent(requireContext(), "Alarm_date_sun");
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case SETTINGS_REQUEST:
                beginStartAlarm();
        }

    }

}
