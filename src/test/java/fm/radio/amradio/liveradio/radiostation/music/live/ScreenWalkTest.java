package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A first launch on a phone of 360 by 740 dp, walked by touch from the splash as a user does: each control touched
 *  must have a size, lie on the screen and be reached by the finger, and so must every control each screen shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestBase {
    @Test public void aFirstLaunchIsWalkedByTouchFromTheSplashToThePlayersScreens() {
        Activity onboarding = open(nextStarted(start(SplashActivity.class)));
        for (int page = 0; page < 3; page++) tap(onboarding, R.id.onBoardPageBtn);

        Activity paywall = open(nextStarted(onboarding));
        tap(paywall, R.id.btn_close);
        Activity discount = open(nextStarted(paywall));
        tap(discount, R.id.btn_close);
        shadowOf(paywall).receiveResult(discount.getIntent(), shadowOf(discount).getResultCode(), shadowOf(discount).getResultIntent());
        settle(10);

        Intent main = nextStarted(paywall);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity a = (MainActivity) open(main);
        tap(a, R.id.btn_back);
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the menu opened", drawer.isDrawerOpen(GravityCompat.START));
        Touches.assertUsable(a.getWindow().getDecorView());
        a.onBackPressed();
        Touches.frames(a.getWindow().getDecorView());
        assertFalse("back closed the menu", drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView local = a.findViewById(R.id.includeLocalTop).findViewById(R.id.recycler_view);
        Touches.tap(local.getChildAt(0));
        assertFalse("a station's card opens the player", a.findViewById(R.id.lyt_collapse).isShown());
        Dialog tour = ShadowDialog.getLatestDialog();
        // The tour places its first slide's highlight a second after it shows, on the wall clock (runWithDelay).
        try { Thread.sleep(2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        for (int slide = 0; slide < 6; slide++) {
            Touches.frames(tour.getWindow().getDecorView());
            Touches.assertUsable(tour.getWindow().getDecorView());
            Touches.tap(Touches.shown(tour.getWindow().getDecorView(), R.id.btn_continue_onboard));
        }
        assertFalse("the player's tour ends after its sixth slide", tour.isShowing());
        for (int control : new int[] {R.id.btn_timer, R.id.btn_records}) {
            tap(a, control);
            Activity shown = open(nextStarted(a));
            shown.finish(); // back to the player: Android takes a finished screen's window away
            shown.getWindowManager().removeViewImmediate(shown.getWindow().getDecorView());
        }
    }

    private static Activity open(Intent started) {
        assertNotNull("the app went on to another screen", started);
        Activity a = MainScreens.launch(started).get();
        Touches.assertUsable(a.getWindow().getDecorView());
        return a;
    }

    /** Touches the control with the given id, then checks the screen it leaves. */
    private static void tap(Activity a, int id) {
        View control = Touches.shown(a.getWindow().getDecorView(), id);
        assertNotNull(a.getResources().getResourceEntryName(id) + " is on " + a.getClass().getSimpleName(), control);
        Touches.tap(control);
        if (!a.isFinishing()) Touches.assertUsable(a.getWindow().getDecorView());
    }
}
