/*
 * Ends the sleep timer when its alarm fires: it clears the stored timer, sends ACTION_STOP to
 * RadioPlayService, then brings MainActivity forward with a close_activity extra. Each step has
 * its own try, so a failed service start still lets the activity launch.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.SharedPref;

public class SleepTimeReceiver extends BroadcastReceiver {
    /**
     * Built anew on each broadcast; holds no state between them.
     */
    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceUtils.init(context);
        sharedPref = new SharedPref(context);
        if (sharedPref.getIsSleepTimeOn()) {
            sharedPref.setSleepTime(false, 0, 0);
        }
        Intent serviceStop = new Intent(context, RadioPlayService.class);
        serviceStop.setAction(PlayerAction.ACTION_STOP.getCode());
        try {
            context.startForegroundService(serviceStop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent nIntent = new Intent(context, MainActivity.class);
            // A receiver's context is not an activity, so the new-task flag is needed. With single
            // top, an instance already on top gets the intent instead of a new one being created.
            nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nIntent.putExtra("close_activity",true);
            context.startActivity(nIntent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
