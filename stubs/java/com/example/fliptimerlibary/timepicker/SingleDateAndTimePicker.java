// Stand-in for the maker's local module com.example.fliptimerlibary (on no registry): an hour and a
// minute wheel (android.widget.NumberPicker), plus an AM/PM wheel when setIsAmPm(true). Turning a wheel
// tells every OnDateChangedListener the shown text and the date (today at the chosen hour and minute);
// lifting a finger off the picker counts as a click for setOnClickListener.
package com.example.fliptimerlibary.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private boolean isAmPm;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        hourPicker = newPicker(context);
        minutePicker = newPicker(context);
        amPmPicker = newPicker(context);

        TextView separator = new TextView(context);
        separator.setText(":");
        separator.setGravity(Gravity.CENTER);

        addView(hourPicker);
        addView(separator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(minutePicker);
        addView(amPmPicker);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setDisplayedValues(twoDigits(0, 59));
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(new String[]{"AM", "PM"});

        NumberPicker.OnValueChangeListener onUserChange = (picker, oldVal, newVal) -> notifyDateChanged();
        hourPicker.setOnValueChangedListener(onUserChange);
        minutePicker.setOnValueChangedListener(onUserChange);
        amPmPicker.setOnValueChangedListener(onUserChange);

        Calendar now = Calendar.getInstance();
        applyHourMode(false, now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
    }

    private NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Values change by scrolling or tapping only; no soft keyboard opens on the wheel's text.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private static String[] twoDigits(int from, int to) {
        String[] values = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            values[i - from] = String.format(Locale.US, "%02d", i);
        }
        return values;
    }

    /** Switches between a 0-23 hour wheel and a 12,1..11 wheel with AM/PM, keeping the hour of day. */
    public void setIsAmPm(boolean isAmPm) {
        int hourOfDay = getHourOfDay();
        applyHourMode(isAmPm, hourOfDay);
    }

    public boolean isAmPm() {
        return isAmPm;
    }

    private void applyHourMode(boolean amPm, int hourOfDay) {
        isAmPm = amPm;
        hourPicker.setDisplayedValues(null);
        hourPicker.setMinValue(0);
        if (amPm) {
            hourPicker.setMaxValue(11);
            String[] hours = new String[12];
            hours[0] = "12";
            for (int i = 1; i < 12; i++) {
                hours[i] = String.valueOf(i);
            }
            hourPicker.setDisplayedValues(hours);
            hourPicker.setValue(hourOfDay % 12);
            amPmPicker.setValue(hourOfDay < 12 ? 0 : 1);
            amPmPicker.setVisibility(VISIBLE);
        } else {
            hourPicker.setMaxValue(23);
            hourPicker.setDisplayedValues(twoDigits(0, 23));
            hourPicker.setValue(hourOfDay);
            amPmPicker.setVisibility(GONE);
        }
    }

    private int getHourOfDay() {
        if (isAmPm) {
            return hourPicker.getValue() + 12 * amPmPicker.getValue();
        }
        return hourPicker.getValue();
    }

    /** Shows the hour and minute of date. Listeners are not told: only a turn of a wheel tells them. */
    public void setDefaultDate(Date date) {
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        applyHourMode(isAmPm, calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    /** Today at the chosen hour and minute, seconds cleared. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, getHourOfDay());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The time as the wheels show it: "HH:mm", or "h:mm AM" in AM/PM mode. */
    public String getDisplayed() {
        if (isAmPm) {
            int hour = hourPicker.getValue() == 0 ? 12 : hourPicker.getValue();
            return String.format(Locale.US, "%d:%02d %s", hour, minutePicker.getValue(),
                    amPmPicker.getValue() == 0 ? "AM" : "PM");
        }
        return String.format(Locale.US, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue());
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnDateChangedListener(OnDateChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyDateChanged() {
        String displayed = getDisplayed();
        Date date = getDate();
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // The wheels take the touches, so the picker's own click listener hears of the gesture here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && hasOnClickListeners()) {
            performClick();
        }
        return handled;
    }
}
