/*
 * Static helpers that act as a user on the main screen and read back what it shows. launch builds
 * an activity through Robolectric from the class its intent names, then settles the main looper;
 * open adds the start-tab extra and the first-launch flag. The lookups walk the live view tree, so
 * they see only rows a RecyclerView has laid out; allStations scrolls to gather the rest. page,
 * row and runStartedService fail with an assertion when nothing is found, while findText returns
 * null.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Constant;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** What a user does and sees on the main screen, for the station list and main screen tests. */
final class MainScreens {
    /**
     * Only static helpers; no instances.
     */
    private MainScreens() {}

    /** A later launch (past onboarding) opening the main screen on the given tab, as the home screen's buttons do. */
    static ActivityController<MainActivity> open(ScreenMain screen) {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constant.MAIN_START_SCREEN, screen.getNumber());
        return launch(intent);
    }

    static <A extends Activity> ActivityController<A> launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume until it is visible.
            ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
            AppTestBase.settle(20);
            return c;
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    static TabLayout tabs(Activity a) { return a.findViewById(R.id.tabs); }

    static void clickTab(Activity a, ScreenMain screen) {
        // The tab index is taken to equal the screen's number; a click on the tab's view selects
        // it as a tap would.
        tabs(a).getTabAt(screen.getNumber()).view.performClick();
        AppTestBase.settle(10);
    }

    /** The view of a tab's page, as the tab host's pager holds it. */
    static View page(MainActivity a, ScreenMain screen) {
        // MainActivity's tab host is the fragment with this tag; its pages sit in its child
        // fragment manager, tagged "f" plus the tab position.
        Fragment host = a.getSupportFragmentManager().findFragmentByTag(Constant.COLLAPSING_TOOLBAR_FRAGMENT_TAG);
        Fragment page = host.getChildFragmentManager().findFragmentByTag("f" + screen.getNumber());
        // A page the pager has not made yet fails here, with the screen's name in the message.
        assertNotNull("page " + screen + " is made", page);
        return page.getView();
    }

    static RecyclerView list(MainActivity a, ScreenMain screen, int id) { return page(a, screen).findViewById(id); }

    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.toolbar_editText)).setText(text);
        AppTestBase.settle(10);
    }

    /** The texts of the given view id in the rows the list shows, top to bottom. */
    static List<String> shown(RecyclerView rv, int textId) {
        List<String> out = new ArrayList<>();
        // A hidden list reads as empty, so a list covered by an empty message gives no names.
        if (!rv.isShown()) return out;
        // Only laid-out children are read, in order from top to bottom.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            // Rows without the text view, or with it hidden, are skipped.
            if (t != null && t.isShown()) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> stationsShown(RecyclerView rv) { return shown(rv, R.id.text_radio_name); }

    /** All station names of the list, scrolling it from top to bottom as a user would. */
    static List<String> allStations(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The scan starts from the top whatever the list's earlier scroll position was.
        rv.scrollToPosition(0);
        AppTestBase.settle(1);
        // guard caps the scan at 40 steps, so a list that keeps reporting it can scroll cannot
        // loop forever.
        for (int guard = 0; guard < 40; guard++) {
            // Half-page steps overlap, so names read twice are added once; a repeated name in the
            // list is counted once.
            for (String s : stationsShown(rv)) if (!out.contains(s)) out.add(s);
            if (!rv.canScrollVertically(1)) break;
            // A step of half the height, for example 400 px for an 800 px list, keeps every row on
            // screen at some read.
            rv.scrollBy(0, rv.getHeight() / 2);
            AppTestBase.settle(1);
        }
        return out;
    }

    /** The row of the list whose text view textId shows text. */
    static View row(RecyclerView rv, int textId, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            TextView t = item.findViewById(textId);
            // contentEquals compares with the CharSequence the view holds, without building a
            // String.
            if (t != null && text.contentEquals(t.getText())) return item;
        }
        // The error lists the texts the rows do show, to help when the wanted one is missing.
        throw new AssertionError("no row shows " + text + " in " + shown(rv, textId));
    }

    static View row(RecyclerView rv, String station) { return row(rv, R.id.text_radio_name, station); }

    static View findText(View v, String text) {
        // Depth-first, first match wins; unlike OnboardingAndSettingsTest.findText, only shown
        // views count.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Does what Android does with the start intent the app sent: creates the play service and hands it the intent. */
    static ServiceController<RadioPlayService> runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's getNextStartedService removes the intent from its queue, so a second call
        // does not return it again.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("the app started the play service", intent);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, RadioPlayService.class);
        // The play service is listed among ActivityManager's running services, as it would be on a
        // device while it runs.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        // The service is created and handed the app's own intent with flags 0 and start id 1.
        return Robolectric.buildService(RadioPlayService.class, intent).create().startCommand(0, 1);
    }
}
