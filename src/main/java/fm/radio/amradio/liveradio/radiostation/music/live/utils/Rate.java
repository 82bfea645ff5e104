package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the rate dialog (RateDialog); the callers decide when a rating is due.
 */
public class Rate {

    public static void Show(Context context) {
        new RateDialog(context).show();
    }

    public static void show(Activity activity) {
        Show(activity);
    }
}
