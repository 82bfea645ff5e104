/*
 * Sleep-timer screen: the user picks hours and minutes on a picker set to 00:00, and confirming
 * schedules an exact wake-up alarm that broadcasts to SleepTimeReceiver once that duration has
 * passed. From Android 12 the exact-alarm permission is checked first, with a trip to system
 * settings when it is missing. Users who are not premium see an interstitial ad before the timer
 * is set. Each timer's end time and a random request code are saved through SharedPref, and the
 * previous code lets a new timer cancel the old alarm.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.tordazo.supremo.supremo.units.inter.dsl.InterstitialCallback;
import com.example.fliptimerlibary.timepicker.SingleDateAndTimePicker;

import fm.radio.amradio.liveradio.radiostation.music.live.App;
import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain;
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PermissionHelper;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.SharedPref;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Tools;

import java.util.Calendar;
import java.util.Random;

import kotlin.Unit;

public class TimerFragment extends Fragment {
    /**
     * Hours and minutes last chosen on the picker; left untouched they stay 0, so the timer text
     * becomes "00:00".
     */
    int h, m;
    Button btn_ok;

    SingleDateAndTimePicker singleTimePicker;
    SharedPref sharedPref;

    Tools tools;

    /**
     * Registered as a field so it exists before the fragment starts, as the activity-result API
     * requires. On return from the exact-alarm settings screen the result code is ignored and the
     * permission is checked again. The timer is set only if the permission was granted.
     */
    private final ActivityResultLauncher<Intent> alarmPermissionContract = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper permissionHelper = new PermissionHelper(requireContext());

            if (permissionHelper.isAlarmPermission()) {
                clickBtnOk();
            }
        }
    });

    public TimerFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer, container, false);
        FrameLayout frameLayout = view.findViewById(R.id.frame_banner_ad);
        AdsSupport.INSTANCE.showBanner(requireActivity(), frameLayout);

        sharedPref = new SharedPref(getActivity());
        sharedPref.setCheckSleepTime();

        btn_ok = view.findViewById(R.id.timer_ok);
        singleTimePicker = view.findViewById(R.id.time_pickerr);
        singleTimePicker.setIsAmPm(false);

        // The picker starts at 00:00 today, which reads as a duration of zero.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        singleTimePicker.setDefaultDate(time.getTime());
        // Date.getHours and getMinutes read the picked time in the local time zone.
        singleTimePicker.addOnDateChangedListener((displayed, date1) -> {
            h = date1.getHours();
            m = date1.getMinutes();
        });

        singleTimePicker.setOnClickListener(v -> {
            EventUtil.sendEvent(requireContext(), "Timer_hours_edit");
            EventUtil.sendEvent(requireContext(), "Timer_minutes_edit");

        });



        tools = new Tools();

        btn_ok.setOnClickListener(v -> {
            PermissionHelper permissionHelper = new PermissionHelper(requireContext());

            // Exact alarms need a user-granted permission from Android 12; older versions skip the
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (permissionHelper.isAlarmPermission()){
                    clickBtnOk();
                } else{
                    alarmPermissionContract.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                }
            } else {
                clickBtnOk();
            }
        });

        return view;
    }


    private void clickBtnOk(){
        EventUtil.sendEvent(requireContext(), "Timer_ok_tap");

        if (App.Companion.isPremium()){
            settimer();
        } else {
            InterstitialCallback callback = new InterstitialCallback();
            // Runs whether the ad is closed or fails to show, so the timer is set either way; the
            // Kotlin lambda must return Unit.
            callback.onAdDismissedOrFailed(() -> {
                settimer();
                return Unit.INSTANCE;
            });
            AdsSupport.INSTANCE.showInter(requireActivity(), callback);
        }
    }

    public void settimer() {

        String strH = String.valueOf(h);
        String strM = String.valueOf(m);
        // Pads to two digits, e.g. h=1, m=5 gives "01:05".
        if (strH.length() == 1) {
            strH = "0" + strH;
        }
        if (strM.length() == 1) {
            strM = "0" + strM;
        }
        String time = strH + ":" + strM;
        Log.d("TAG2", time);
        long timer = tools.convertMinutesToMilliSeconds(time);
        // The duration plus the current wall-clock time gives the absolute end time used by both
        // the alarm and SharedPref.
        long offSetTime = System.currentTimeMillis() + timer;
        // A code from 0 to 99 that identifies this timer's PendingIntent.
        int requestCode = new Random().nextInt(100);
        // Read before setSleepTime overwrites it, so the previous timer's alarm can still be
        // found.
        int previousRequestCode = sharedPref.getSleepID();
        sharedPref.setSleepTime(true, offSetTime, requestCode);

        Intent intent = new Intent(getActivity(), SleepTimeReceiver.class);

        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE replaces
        // FLAG_ONE_SHOT there.
        int pendingFlag = PendingIntent.FLAG_ONE_SHOT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlag = PendingIntent.FLAG_MUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),
                requestCode, intent, pendingFlag);
        AlarmManager alarmMgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // A timer set earlier has its own request code, so it is cancelled before the new one is set.
        alarmMgr.cancel(PendingIntent.getBroadcast(getActivity(), previousRequestCode, intent, pendingFlag));
        // RTC_WAKEUP fires at the wall-clock end time even if the device is asleep.
        alarmMgr.setExact(AlarmManager.RTC_WAKEUP, offSetTime, pendingIntent);
        Toast.makeText(getContext(), getString(R.string.auto_off_set), Toast.LENGTH_LONG).show();

        // After the timer is set, the user is sent to the main screen.
        IntentHelper.INSTANCE.startMainActivity(requireActivity(), ScreenMain.GENERAL);
    }

}
