/*
 * Builds a cancelable alert dialog, with texts from string resources, that sends the user to this
 * app's system settings page. Agree starts that page through the host activity with request code
 * AlarmFragment.SETTINGS_REQUEST, so the result arrives in the activity's onActivityResult, and
 * then stores two true flags in the "sh_latlng" preferences; cancel only closes the dialog.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.AlarmFragment;

public class DialogAlarm extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() is used throughout, so the dialog must be attached to an activity both
        // when it is built and when agree is pressed.
        String title = getActivity().getResources().getString(R.string.autostart_dialog_title);
        String message = getActivity().getResources().getString(R.string.autostart_dialog_description);
        String cancel = getActivity().getResources().getString(R.string.autostart_dialog_cancel);
        String agree = getActivity().getResources().getString(R.string.autostart_dialog_agree);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(agree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Opens the system app details screen for the package named in the URI, which
                // matches this code's own package namespace.
                Intent start = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                start.setData(Uri.parse("package:fm.radio.amradio.liveradio.radiostation.music.live"));
                getActivity().startActivityForResult(start, AlarmFragment.SETTINGS_REQUEST);

                // Both flags are written with apply, which saves them in the background without
                // blocking the click handler.
                SharedPreferences prefs = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("autostart_settings", true);
                editor.putBoolean("return_from_settings", true);
                editor.apply();
            }
        });
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                return;
            }
        });
        builder.setCancelable(true);

        return builder.create();
    }
}
