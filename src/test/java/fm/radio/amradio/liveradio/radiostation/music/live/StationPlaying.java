package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Steps of a user for the timer, alarm and recording tests: the main screen with a station playing, taps, wheels. */
final class StationPlaying {
    private StationPlaying() {}

    /** A later launch (past onboarding) on the main screen. */
    static ActivityController<MainActivity> mainScreen() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestBase.settle(20);
        return c;
    }

    /** Taps the station's row and lets the play service the app started play it. */
    static RadioPlayService play(Activity a, String station) {
        View row = row(a.getWindow().getDecorView(), station);
        assertNotNull("a row shows " + station, row);
        row.performClick();
        AppTestBase.settle(10);
        RadioPlayService service = runStartedService().get();
        for (int i = 0; i < 40 && !service.exoPlayer.isPlaying(); i++) AppTestBase.settle(1);
        assertEquals(Player.STATE_READY, service.exoPlayer.getPlaybackState());
        return service;
    }

    /** Does what Android does with the start intent the app sent: creates the play service and hands it the intent. */
    static ServiceController<RadioPlayService> runStartedService() {
        service = MainScreens.runStartedService();
        AppTestBase.settle(2);
        return service;
    }

    private static ServiceController<RadioPlayService> service;

    /** After a test: the service made for it is destroyed, which releases its player, so no late callback reaches the next test. */
    static void stopService() throws ReflectiveOperationException {
        if (service != null) {
            service.destroy();
            service = null;
        }
        java.lang.reflect.Field instance = RadioPlayService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The innermost shown list row that shows the text. */
    static View row(View v, String text) {
        if (!(v instanceof ViewGroup) || !v.isShown()) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View r = row(g.getChildAt(i), text);
            if (r != null) return r;
        }
        if (v instanceof RecyclerView) for (int i = 0; i < g.getChildCount(); i++) if (MainScreens.findText(g.getChildAt(i), text) != null) return g.getChildAt(i);
        return null;
    }

    /** Turns a wheel of a time picker down by steps, as taps on its lower part do; the screen is drawn to let it roll. */
    static void turn(ViewGroup picker, int wheel, int steps) {
        int shown = -1;
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (!(picker.getChildAt(i) instanceof NumberPicker) || !picker.getChildAt(i).isShown()) continue;
            if (++shown != wheel) continue;
            NumberPicker p = (NumberPicker) picker.getChildAt(i);
            Bitmap bmp = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
            for (int s = 0; s < steps; s++) {
                long t = SystemClock.uptimeMillis();
                float x = p.getWidth() / 2f, y = p.getHeight() * 5f / 6;
                p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                p.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
                AppTestBase.settle(1);
                picker.draw(new Canvas(bmp));
            }
            return;
        }
        throw new AssertionError("no wheel " + wheel);
    }
}
