/*
 * Runs when a wake-up alarm fires. It re-arms the stored alarm schedule and loads the saved alarm
 * station list and chosen station into the shared RadioSingle holder. It then starts playback,
 * either by signalling a RadioPlayService that is already running or by starting the service with
 * ACTION_NEW_PLAY.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.AlarmScheduler;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Preferences must be initialised with this context before the alarm settings are read.
        PreferenceUtils.init(context);
        // Each day's alarm is one-shot: setting them again puts the day that fired on next week.
        new AlarmScheduler(context).rescheduleAlarm(PreferenceUtils.getAlarmSettings());
        clickPlay(context);

    }

    public void clickPlay(Context context) {
        PreferenceUtils.init(context);
        RadioSingle.Companion.getInstance().postValueList(PreferenceUtils.getAlarmList());
        RadioSingle.Companion.getInstance().postValueSelected(PreferenceUtils.getAlarmStation());
        try {
            // A running service is only told to play anew, so it is not started twice. Any
            // exception from the check or the start is printed and swallowed, leaving playback
            // off.
            if (RadioPlayService.Companion.isMyServiceRunning(context)) {
                RadioSingle.Companion.getInstance().postNewPlay();
                return;
            }
            RadioPlayService.Companion.startService(context, PlayerAction.ACTION_NEW_PLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
