/*
 * Turns a media-button press into a play/pause toggle. A key-down event on ACTION_MEDIA_BUTTON
 * sends ACTION_PLAY_PAUSE to RadioPlayService through a foreground-service start, but only while a
 * service instance exists. The ordered broadcast is then stopped.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;

public class MediaButtonIntentReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceUtils.init(context);
        // Shown for every broadcast this receiver gets, whatever its action.
        Toast.makeText(context, "Received!", Toast.LENGTH_SHORT)   .show();
        String action = intent.getAction();

        // Handle key press
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent event = (KeyEvent) intent
                    .getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            if (event == null)
                return;

            // Only key-down acts, so one press and release toggles once.
            if (event.getAction() == KeyEvent.ACTION_DOWN && RadioPlayService.Companion.getInstance() != null) {
                Intent i = new Intent(context, RadioPlayService.class);
                i.setAction(PlayerAction.ACTION_PLAY_PAUSE.getCode());
                ContextCompat.startForegroundService(context, i);
            }

            // Runs for key-up events, and also when no service exists, so lower-priority receivers
            // get neither half of the press.
            abortBroadcast();
        }
    }
}
