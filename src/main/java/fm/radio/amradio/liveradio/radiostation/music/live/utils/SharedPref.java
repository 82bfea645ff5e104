package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Instance access to the sleep-timer state and the timer colours. The sleep data lives in the one
 * store PreferenceUtils keeps (SLEEP_TIMER_ON, SLEEP_TIME, SLEEP_TIME_ID); this class only gives
 * it the names its callers use.
 */
public class SharedPref {
    private final Context context;

    public SharedPref(Context context) {
        this.context = context;
        PreferenceUtils.init(context);
    }

    public int getFirstColor() {
        return ContextCompat.getColor(context, R.color.blue);
    }

    public int getSecondColor() {
        return ContextCompat.getColor(context, R.color.selected_text);
    }

    public boolean getIsSleepTimeOn() {
        return PreferenceUtils.getSleepTimeOn();
    }

    public int getSleepID() {
        return PreferenceUtils.getSleepTimeId();
    }

    public long getSleepTime() {
        return PreferenceUtils.getSleepTime();
    }

    /**
     * A timer whose end time has already passed is stored as off.
     */
    public void setCheckSleepTime() {
        if (getIsSleepTimeOn() && getSleepTime() <= System.currentTimeMillis()) {
            setSleepTime(false, 0, 0);
        }
    }

    public void setSleepTime(boolean on, long timeMillis, int id) {
        PreferenceUtils.setSleepTime(on, timeMillis, id);
    }
}
