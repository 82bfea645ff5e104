/*
 * Robolectric tests that start the app from the splash screen, click real views in MainActivity or
 * HomeActivity, and then check the ad layer's log lines tagged "Supremo". Each test records the
 * log size before its click and then inspects only the lines added after it, so ad activity from
 * startup is ignored. The premium test first writes the premium row through the database and polls
 * until App reports premium. Station results are checked both in RadioSingle's selection and in
 * the player's name text.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static fm.radio.amradio.liveradio.radiostation.music.live.MainScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase;
import com.lanlevio.language.translator.free.speak.translate.database.Prem;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.DrawerActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain;
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.HomeActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase {

    /**
     * The log must show a failed interstitial load for KeyAd.INTER and no "Global Action: show"
     * line, yet the tapped station must still become the selection and appear in txt_radio_name.
     */
    @Test public void aStationTapWhoseInterstitialFailsToLoadStillPlaysTheStation() {
        MainActivity a = mainThroughTheSplash();
        // This index is where the tap's own log lines begin; subList from here leaves out
        // everything logged during startup.
        int before = adLog().size();
        row(localSection(a), "Zugvogel Schlager").performClick();
        settle(6);
        List<String> tap = adLog().subList(before, adLog().size());
        assertTrue(tap.toString(), contains(tap, "Global Action: failed to load INTERSTITIAL | " + KeyAd.INTER));
        assertFalse(contains(tap, "Global Action: show"));
        assertEquals("Zugvogel Schlager", RadioSingle.Companion.getInstance().getValueSelected().getRadio_name());
        assertEquals("Zugvogel Schlager", ((TextView) a.findViewById(R.id.txt_radio_name)).getText().toString());
    }

    @Test public void withPremiumNoAdIsRequestedAndTheTapStillPlays() throws Exception {
        setPremium();
        MainActivity a = mainThroughTheSplash();
        row(localSection(a), "Mondschein Chill").performClick();
        settle(6);
        assertEquals("Mondschein Chill", RadioSingle.Companion.getInstance().getValueSelected().getRadio_name());
        // This searches the whole log, not only the tap's lines, so any "start load" line since
        // launch fails the test.
        assertFalse(adLog().toString(), contains(adLog(), "start load"));
        assertTrue(contains(adLog(), "Available: blocked"));
    }

    // ---- helpers of this class

    private static MainActivity mainThroughTheSplash() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        return MainScreens.<MainActivity>launch(nextStarted(start(SplashActivity.class))).get();
    }

    private static RecyclerView localSection(MainActivity a) {
        return page(a, ScreenMain.GENERAL).findViewById(R.id.includeLocal).findViewById(R.id.recycler_view);
    }

    /** The ad layer's log lines so far, oldest first. */
    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        // Only items logged under the "Supremo" tag are collected, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Supremo")) lines.add(item.msg);
        return lines;
    }

    private static boolean contains(List<String> lines, String part) {
        // This is a substring match and returns on the first hit, so an empty list gives false.
        for (String l : lines) if (l.contains(part)) return true;
        return false;
    }

    /** Premium as a purchase stores it: the app's premium row; the app follows it. */
    private static void setPremium() throws InterruptedException {
        settle(3); // the store's answer (unpaid) comes first
        AppDatabase db = KoinJavaComponent.get(AppDatabase.class);
        // runBlocking waits until the suspend updatePrem call on the IO dispatcher has finished,
        // so the row is written before polling starts.
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> db.premDao().updatePrem(new Prem(false), c));
        // This polls up to 100 times with 20 ms sleeps, about two seconds, and stops early once
        // premium is seen; the assert below fails if it never is.
        for (int i = 0; i < 100 && !App.Companion.isPremium(); i++) Thread.sleep(20);
        assertTrue(App.Companion.isPremium());
    }

    /** The hub's menu button asks for one interstitial before the menu screen opens. */
    @Test public void theHubsMenuAsksForOneInterstitial() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        start(SplashActivity.class);
        HomeActivity home = MainScreens.<HomeActivity>launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        int before = adLog().size();
        home.findViewById(R.id.btn_menu).performClick();
        settle(6);
        List<String> tap = adLog().subList(before, adLog().size());
        // Exactly one show call must appear among the tap's lines; the stream count is a long, so
        // both arguments are compared as longs.
        assertEquals(tap.toString(), 1, tap.stream().filter(l -> l.contains("call show INTERSTITIAL")).count());
        // The menu click must start DrawerActivity next.
        assertEquals(DrawerActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
