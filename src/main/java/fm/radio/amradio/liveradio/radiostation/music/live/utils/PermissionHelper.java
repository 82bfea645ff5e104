package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

/**
 * Checks the permissions the alarm and timer screens need before they schedule.
 */
public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * From Android 12 exact alarms need the user's grant; before that they are always allowed.
     */
    public boolean isAlarmPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager.canScheduleExactAlarms();
    }
}
