/*
 * Sleep-timer screen in which a 24-hour picker chooses a duration, and OK schedules an exact alarm
 * to SleepTimeReceiver that long from now. The picker listener keeps the chosen hours and minutes
 * in h and m. OK logs an event, then sets the timer directly for premium users or passes settimer
 * to the interstitial ad call for everyone else. Setting a timer first cancels any pending sleep
 * alarm with request codes 0 to 99, then stores the end time and code in SharedPref and schedules
 * the new alarm.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import fm.radio.amradio.liveradio.radiostation.music.live.App;
import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.SharedPref;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Tools;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class TimerFragment extends Fragment {

    SharedPref sharedPref;
    Tools tools;
    Button btn_ok;
    SingleDateAndTimePicker singleTimePicker;
    /**
     * h and m stay 0 until the picker reports a change, so pressing OK on an untouched picker uses
     * 00:00.
     */
    int h;
    int m;

    private void clickBtnOk() {
        EventUtil.sendEvent(requireContext(), "Timer_ok_tap");
        if (App.Companion.getPrem()) {
            settimer();
        } else {
            // Non-premium users go through the ad call, which receives settimer as its callback.
            AdsSupport.INSTANCE.showInter(requireActivity(), this::settimer);
        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_timer, container, false);
        AdsSupport.INSTANCE.showBanner(requireActivity(), (FrameLayout) rootview.findViewById(R.id.frame_banner_ad), true);
        sharedPref = new SharedPref(getActivity());
        sharedPref.setCheckSleepTime();
        btn_ok = (Button) rootview.findViewById(R.id.timer_ok);
        singleTimePicker = (SingleDateAndTimePicker) rootview.findViewById(R.id.time_pickerr);
        singleTimePicker.setIsAmPm(false);
        Calendar calendar = Calendar.getInstance();
        // The picker starts at 00:00, so the chosen value counts up from zero as a duration.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        singleTimePicker.setDefaultDate(calendar.getTime());
        singleTimePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                // Only the hour and minute are kept; the date part of the picked value is ignored.
                h = date.getHours();
                m = date.getMinutes();
            }
        });
        singleTimePicker.setOnClickListener((view) -> {
            EventUtil.sendEvent(requireContext(), "Timer_hours_edit");
            EventUtil.sendEvent(requireContext(), "Timer_minutes_edit");
        });

        tools = new Tools(getActivity());

        btn_ok.setOnClickListener((v) -> clickBtnOk());
        return rootview;
    }

    public void settimer() {
        Calendar c = Calendar.getInstance();
        int i = c.get(Calendar.HOUR_OF_DAY);
        int j = c.get(Calendar.MINUTE);

        String s = String.valueOf(h);
        String s1 = String.valueOf(m);

        // Pads each part to two digits: h = 1 and m = 5 give "01:05".
        if (s.length() == 1) {
            s = "0" + s;
        }
        if (s1.length() == 1) {
            s1 = "0" + s1;
        }

        String timer = s + ":" + s1;
        Log.d("TAG2", timer);

        // The picked value is treated as an offset: tools converts the string to milliseconds, and
        // adding the current time gives the absolute wall-clock end time.
        long sleep_time = tools.convertMinutesToMilliSeconds(timer) + System.currentTimeMillis();
        Random random = new Random();
        // nextInt(100) returns 0 to 99, the same range that cancelPreviousSleepTimers scans, so
        // every earlier timer set here can be found again.
        int intTime = random.nextInt(100);

        sharedPref.setSleepTime(true, sleep_time, intTime);

        Intent sleepTimeIntent = new Intent(getActivity(), SleepTimeReceiver.class);
        // Cancelling comes before the new PendingIntent is created, so a repeated random code
        // cannot cancel the timer being set.
        cancelPreviousSleepTimers(sleepTimeIntent);

        PendingIntent sleepTimePendingIntent = PendingIntent.getBroadcast(getActivity(), intTime, sleepTimeIntent, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager alarmMng = (AlarmManager) getContext().getSystemService(getContext().ALARM_SERVICE);
        // RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device when the alarm
        // fires.
        alarmMng.setExact(AlarmManager.RTC_WAKEUP, sleep_time, sleepTimePendingIntent);

        Toast.makeText(getContext(), getString(R.string.auto_off_set), Toast.LENGTH_LONG).show();
    }

    private void cancelPreviousSleepTimers(Intent sleepTimeIntent) {
        AlarmManager alarmMng = (AlarmManager) getContext().getSystemService(getContext().ALARM_SERVICE);
        for (int code = 0; code < 100; code++) {
            // FLAG_NO_CREATE returns an existing matching PendingIntent or null without creating
            // one, so only codes that are actually pending get cancelled, both in AlarmManager and
            // on the PendingIntent itself.
            PendingIntent old = PendingIntent.getBroadcast(getActivity(), code, sleepTimeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE);
            if (old != null) {
                alarmMng.cancel(old);
                old.cancel();
            }
        }
    }

}
