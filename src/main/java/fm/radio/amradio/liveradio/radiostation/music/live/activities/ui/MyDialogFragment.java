/*
 * Builds a two-button alert dialog that takes its texts from string resources and asks the user
 * about autostart. Agreeing opens the system app-details settings screen for this package and
 * records in shared preferences that the user was sent there. Cancelling or dismissing the dialog
 * changes nothing.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.ui;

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

public class MyDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getActivity() must be non-null here, so the fragment has to be attached when the dialog
        // is created.
        String title = getActivity().getResources().getString(R.string.autostart_dialog_title);
        String message = getActivity().getResources().getString(R.string.autostart_dialog_description);

        String negative = getActivity().getResources().getString(R.string.autostart_dialog_cancel);
        String positive = getActivity().getResources().getString(R.string.autostart_dialog_agree);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:fm.radio.amradio.liveradio.radiostation.music.live");
                intent.setData(uri);
                // The activity starts the settings screen, so the result with request code 666
                // goes to the hosting activity's onActivityResult and not to this fragment.
                getActivity().startActivityForResult(intent, 666);
                // Both flags go to the private "sh_latlng" file, so code that runs after the
                // settings screen closes can tell that the user went there. apply() writes them
                // asynchronously.
                SharedPreferences pref = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("autostart_settings", true);
                edit.putBoolean("return_from_settings", true);
                edit.apply();
            }
        });
        // The listener is empty, so this button only dismisses the dialog.
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Back press or a touch outside also dismisses it, with the same effect as the negative
        // button.
        builder.setCancelable(true);

        return builder.create();
    }
}
