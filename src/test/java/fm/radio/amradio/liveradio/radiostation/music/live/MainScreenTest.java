/*
 * Robolectric tests that drive the main screen (MainActivity), the hub (HomeActivity), the menu
 * screen and the older tab host through clicks, typed search and player panel moves. They check
 * the selected tab, the names the lists show, the values stored in PreferenceUtils and the next
 * intent an activity started. Each test opens its screens through the MainScreens helpers, which
 * turn off the first-launch flag and settle queued main-looper work before handing back the
 * activity. Favourites, recents and the autoplay flag live in PreferenceUtils, so they outlast an
 * activity instance; the favourites test relies on that across a destroy and a relaunch.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static fm.radio.amradio.liveradio.radiostation.music.live.MainScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.radio.slidingpannel.SlidingUpPanelLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.DrawerActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments.FragmentTabLayoutNew;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StationDirectoryServer;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.AlarmActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.HomeActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Constant;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class MainScreenTest extends AppTestBase {
    /** The drawer's rows drop a click that comes within a second of the last one; a new process starts without one. */
    @Test public void theTabHostOpensOnTheScreenTheIntentNames() {
        // open stores FAVORITE's number as the start-screen extra and settles the looper, so the
        // tab host is built before the first assertion.
        MainActivity a = open(ScreenMain.FAVORITE).get();
        // The selected position is compared with the enum's number, so the tab order must follow
        // the ScreenMain numbering.
        assertEquals(ScreenMain.FAVORITE.getNumber(), tabs(a).getSelectedTabPosition());
        assertEquals(a.getString(R.string.tab_fav), tabs(a).getTabAt(tabs(a).getSelectedTabPosition()).getText().toString());
        // No favourite is stored before this check, so the page shows its empty text instead of
        // rows.
        assertNotNull("the favourites page shows its empty message", findText(page(a, ScreenMain.FAVORITE), a.getString(R.string.favorite_empty_text)));
    }

    @Test public void aStartScreenNoTabHasOpensTheLocalTab() {
        // These steps match what open does, but here the start-screen extra is set by hand to a
        // number no ScreenMain value is known to hold.
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Constant.MAIN_START_SCREEN, 9);
        // An unknown start screen falls back to the LOCAL tab rather than failing.
        assertEquals(ScreenMain.LOCAL.getNumber(), tabs(launch(unknown).get()).getSelectedTabPosition());
    }

    @Test public void theMenuOpensTheDrawerAndItsTimerItemOpensTheTimerScreen() {
        MainActivity a = open(ScreenMain.GENERAL).get();
        // On this screen the back button in the toolbar opens the drawer; draw runs the slide so
        // isDrawerOpen sees its end state.
        a.findViewById(R.id.btn_back).performClick();
        draw(a);
        assertTrue(drawer(a).isDrawerOpen(GravityCompat.START));

        drawerItem(a, R.string.timer).performClick();
        // The click's work runs after a delay, so the looper is settled before reading the next
        // started intent.
        settle(4);
        draw(a);
        Intent next = nextStarted(a);
        assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
        // The timer row opens AlarmActivity and tells it which page to show through the
        // NAVIGATION_INTENT extra.
        assertEquals("TIMER", next.getStringExtra("NAVIGATION_INTENT"));
        // The drawer closes once a navigating row is chosen, unlike a switch row, which leaves it
        // open (see the next test).
        assertFalse(drawer(a).isDrawerOpen(GravityCompat.START));
    }

    @Test public void aSwitchItemTogglesItsSettingInPlaceAndARepeatWithinASecondIsIgnored() {
        MainActivity a = open(ScreenMain.GENERAL).get();
        a.findViewById(R.id.btn_back).performClick();
        draw(a);
        boolean before = PreferenceUtils.getAutoPlay();
        drawerItem(a, R.string.autoplay).performClick();
        // Only 100 ms pass, so the second click falls inside the one-second window and is dropped:
        // the setting goes from before to !before once, not back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the drawer's rows are made again
        drawerItem(a, R.string.autoplay).performClick();
        settle(1);
        draw(a);
        assertEquals(!before, PreferenceUtils.getAutoPlay());
        assertTrue("the drawer stays open", drawer(a).isDrawerOpen(GravityCompat.START));
        // A switch row changes its setting in place and starts no screen.
        assertEquals(null, nextStarted(a));
        // settle(3) is relied on to move the clock past the one-second window, so the third click
        // toggles the setting back to before.
        settle(3);
        drawerItem(a, R.string.autoplay).performClick();
        settle(1);
        assertEquals("a click after the second has passed counts", before, PreferenceUtils.getAutoPlay());
    }

    /** The hub's menu button opens the menu screen (DrawerActivity), whose "Rate us" row asks for stars. */
    @Test public void theHubsMenuButtonOpensTheMenuScreenWhoseRateRowAsksForStars() {
        HomeActivity home = MainScreens.<HomeActivity>launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        // The hub's menu button starts DrawerActivity instead of opening a drawer. Robolectric
        // only records that start, so the test launches the intent itself.
        home.findViewById(R.id.btn_menu).performClick();
        settle(2);
        Intent menu = nextStarted(home);
        assertEquals(DrawerActivity.class.getName(), menu.getComponent().getClassName());

        DrawerActivity drawer = MainScreens.<DrawerActivity>launch(menu).get();
        RecyclerView rows = drawer.findViewById(R.id.drawer_recyclerview);
        // Only rows that are laid out are children of the RecyclerView, so the list is scrolled to
        // its end to bring the Rate row into the view tree.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle(1);
        OnboardingAndSettingsTest.findRowWithText(rows, drawer.getString(R.string.rate)).performClick();
        settle(2);
        // The star5 view picks out the rating dialog among any dialogs that are showing.
        assertNotNull(OnboardingAndSettingsTest.dialogWith(R.id.star5));
    }

    /** The older tab host (FragmentTabLayoutNew) in a screen of the app: it opens on the local tab, and a search
     *  reaches the page, which the activity's fragment manager holds. */
    @Test public void theOlderTabHostOpensOnTheLocalTabAndItsSearchReachesThePage() {
        HomeActivity home = MainScreens.<HomeActivity>launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        // commitNow adds the fragment at once, so settle can run the loading it posts.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentTabLayoutNew()).commitNow();
        settle(10);
        assertEquals(ScreenMain.LOCAL.getNumber(), tabs(home).getSelectedTabPosition());
        ViewPager2 pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getCurrentItem(), false); // Robolectric does not run the smooth scroll to its end
        settle(10);
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the tab
        // position. In this host the tag is found in the activity's own fragment manager, not in a
        // child manager as MainScreens.page expects.
        RecyclerView local = home.getSupportFragmentManager().findFragmentByTag("f" + ScreenMain.LOCAL.getNumber())
                .requireView().findViewById(R.id.local_recyclerView);
        // The stub directory lists nine stations; allStations scrolls so that rows not laid out on
        // the first screen are counted too.
        assertEquals(9, allStations(local).size());
        type(home, "radio");
        // The query "radio" leaves one station of the nine.
        assertEquals(Collections.singletonList("Cactus Bloom Radio"), allStations(local));
    }

    @Test public void aFavouriteMarkedInAListShowsInFavouritesStaysAfterARestartAndCanBeRemoved() {
        ActivityController<MainActivity> first = open(ScreenMain.LOCAL);
        MainActivity a = first.get();
        // The heart on the local list's row marks the station as a favourite; settle(4) lets the
        // change reach storage and the favourites page.
        heart(row(list(a, ScreenMain.LOCAL, R.id.local_recyclerView), "Neon Alley FM")).performClick();
        settle(4);
        clickTab(a, ScreenMain.FAVORITE);
        assertEquals(Collections.singletonList("Neon Alley FM"), stationsShown(list(a, ScreenMain.FAVORITE, R.id.recents_recyclerView)));
        // The favourite is also kept in PreferenceUtils, which is what lets it survive the restart
        // below.
        assertEquals("Neon Alley FM", PreferenceUtils.getFavoriteList().get(0).getRadio_name());
        // The first activity is destroyed so the second open builds a new instance that reads the
        // stored list.
        first.pause().stop().destroy();

        MainActivity again = open(ScreenMain.FAVORITE).get();
        RecyclerView favourites = list(again, ScreenMain.FAVORITE, R.id.recents_recyclerView);
        assertEquals(Collections.singletonList("Neon Alley FM"), stationsShown(favourites));
        ImageView heart = heart(row(favourites, "Neon Alley FM"));
        // getCreatedFromResId shows the heart is drawn from ic_favorite_on, so the row marks the
        // station as a favourite.
        assertEquals(R.drawable.ic_favorite_on, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // A click on the heart in the favourites list removes the station: the list empties and
        // the empty text comes back.
        heart.performClick();
        settle(4);
        assertEquals(Collections.emptyList(), stationsShown(favourites));
        assertNotNull(findText(page(again, ScreenMain.FAVORITE), again.getString(R.string.favorite_empty_text)));
    }

    @Test public void aPlayedStationShowsInRecents() {
        MainActivity a = open(ScreenMain.LOCAL).get();
        // A click on a station row asks Android to start the play service; runStartedService then
        // does what Android would do with that request.
        row(list(a, ScreenMain.LOCAL, R.id.local_recyclerView), "Maple Porch Folk").performClick();
        settle(2);
        ServiceController<RadioPlayService> service = runStartedService();
        settle(4);
        try {
            clickTab(a, ScreenMain.RECENT);
            List<String> recents = stationsShown(list(a, ScreenMain.RECENT, R.id.recents_recyclerView));
            assertTrue(recents.toString(), recents.contains("Maple Porch Folk"));
        } finally {
            service.destroy();
        }
    }

    @Test public void backCollapsesAnExpandedPlayerBeforeItLeaves() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        MainActivity a = MainScreens.<MainActivity>launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constant.MAIN_NEW_PLAY, true)).get();
        draw(a);
        SlidingUpPanelLayout panel = a.findViewById(R.id.sliding_layout);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        // The first back only collapses the panel; the second finishes the activity.
        a.onBackPressed();
        draw(a);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // ---- helpers of this class

    private static DrawerLayout drawer(MainActivity a) {
        // The drawer is taken as the first child of the content view, so this cast depends on the
        // layout's root being a DrawerLayout.
        return (DrawerLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View drawerItem(MainActivity a, int titleRes) {
        // row matches on the row's R.id.title text and throws when no laid-out row shows it.
        return row(a.findViewById(R.id.recycler_nav_view), R.id.title, a.getString(titleRes));
    }

    private static ImageView heart(View row) { return row.findViewById(R.id.image_favorite); }

    /** Draws the window a few times, so that the drawer's and the player panel's slides run. */
    private static void draw(MainActivity a) {
        Touches.frames(a.getWindow().getDecorView());
    }

    @Test public void onTheHubBackCollapsesTheExpandedPlayerEveryTime() {
        HomeActivity home = MainScreens.<HomeActivity>launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        SlidingUpPanelLayout panel = home.findViewById(R.id.sliding_layout);
        View root = home.getWindow().getDecorView();
        // The hub is checked twice, so a back collapses the panel on the second expand too, not
        // just the first.
        for (int time = 0; time < 2; time++) {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            Touches.frames(root);
            home.onBackPressed();
            Touches.frames(root);
            assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
            assertFalse(home.isFinishing());
        }
    }

    @Test public void recentsFindANameWrittenWithoutItsSpacesAndLoadAgainAfterAFailedFetch() throws Exception {
        ActivityController<MainActivity> screen = open(ScreenMain.LOCAL);
        MainActivity a = screen.get();
        // Neon Alley FM is taken from the local list's adapter and stored as a recent station
        // without being played.
        for (ItemRadio r : ((AdapterStation) list(a, ScreenMain.LOCAL, R.id.local_recyclerView).getAdapter()).getItems())
            if ("Neon Alley FM".equals(r.getRadio_name())) PreferenceUtils.addRecent(r);
        StationDirectoryServer directory = StubServers.directory();
        // The port is kept so the directory can come back at the same address the app already
        // uses.
        int port = directory.getPort();
        directory.stop();
        try {
            clickTab(a, ScreenMain.RECENT);
            // While the directory is down, the recents page shows no rows.
            assertEquals(Collections.emptyList(), stationsShown(list(a, ScreenMain.RECENT, R.id.recents_recyclerView)));
        } finally {
            // The restart sits in finally, so later tests reach the directory even when the
            // assertion above fails.
            directory.start(port);
        }
        // A pause and resume makes the recents page fetch again, this time from the running
        // directory.
        screen.pause().resume();
        settle(10);
        RecyclerView recents = list(a, ScreenMain.RECENT, R.id.recents_recyclerView);
        assertEquals("the next resume fetches again", Collections.singletonList("Neon Alley FM"), stationsShown(recents));
        // The query is lower case, has no spaces and has a hyphen, yet it still matches the single
        // recent station.
        type(a, "neonalley-fm");
        assertEquals(Collections.singletonList("Neon Alley FM"), stationsShown(recents));
    }
}
