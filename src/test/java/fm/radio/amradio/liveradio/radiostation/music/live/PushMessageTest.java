/*
 * Checks, under Robolectric, that push messages become tray notifications with a badge count, that
 * a tray tap's open action is carried out, that screens log analytics events named after the page
 * they come from, that onboarding follows the remote config defaults, and that background time is
 * reported. Push tests hand a MESSAGING_EVENT intent to the manifest's service through deliver,
 * then read what the shadow NotificationManager holds. Screen tests drive MainActivity through tab
 * and onPage, which search the view tree with find. Logged events are cleared between steps, so
 * each assertion sees only the events of the step before it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.OnBoardingActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushMessageTest extends AppTestBase {

    @Test public void aPushMessageIsPostedAsANotificationWhoseTapOpensTheSplash() throws Exception {
        // Title and body travel as gcm.notification extras; a message with them is one the app
        // shows in the tray.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Jazz night")
                .putExtra("gcm.notification.body", "Live from New Orleans at nine"));

        // The shadow NotificationManager lists every notification still posted, so a replaced one
        // no longer appears here.
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertEquals("Jazz night", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Live from New Orleans at nine", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The content intent's saved intent names the activity a tap on the notification starts.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("the badge count, cleared at this start", 1, shown.number);
    }

    @Test public void dataOnlyMessagesPostNothingAndEachShownMessageRaisesTheBadge() throws Exception {
        // Only an open_action extra and no notification title makes this a data-only message,
        // which must post nothing and leave the badge count alone.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("open_action", "https://radio.example/news"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        for (String title : new String[] {"First", "Second"}) {
            deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", title));
        }
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        // Both titled messages go to one notification, so the list keeps a single entry and it
        // shows the later title.
        assertEquals("a new message replaces the shown one", 1, posted.size());
        assertEquals("Second", String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        // 2 counts the two titled messages; the data-only message before them did not raise the
        // badge.
        assertEquals(2, posted.get(0).number);
    }

    @Test public void theSplashOpenedFromATrayMessageCarriesOutItsOpenAction() {
        // The splash gets open_action as an extra, the way a tap on a tray message hands it over.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("open_action", "https://radio.example/news")).setup();
        settle(4);
        boolean opened = false;
        // Drains every activity the application started, since the splash can start other screens
        // besides the view intent; opened stays true once any one of them matches.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened |= Intent.ACTION_VIEW.equals(started.getAction()) && "https://radio.example/news".equals(started.getDataString());
        }
        assertTrue(opened);
    }

    @Test public void openingAScreenAndTappingAStationRecordTheirEvents() {
        // The starred station gives the Favorites page a card to click.
        MainActivity main = mainWithAStarredStation();
        assertTrue(events().toString(), events().contains("Main_opened"));
        // Cleared after Main_opened is checked, so the containsAll below sees only what the
        // Favorites step logged.
        FirebaseAnalytics.clearLoggedEvents();
        tab(main, "Favorites");
        onPage(main, R.id.card_item_radio).performClick();
        settle(4);
        assertTrue(events().toString(), events().containsAll(List.of("Favorite_opened", "Favorite_radio_tap")));
        // get(0) is the first event logged after the clear.
        assertNotNull("each event carries its time", FirebaseAnalytics.getLoggedEvents().get(0).params.getString("time"));
    }

    @Test public void eventNamesFollowTheScreenTheyComeFrom() {
        MainActivity main = mainWithAStarredStation();
        FirebaseAnalytics.clearLoggedEvents();
        onPage(main, R.id.card_item_radio).performClick();
        settle(4);
        // A card tap on the home page logs nothing with a tap suffix, unlike the same tap on
        // Favorites.
        assertFalse("a station tap on the home page has no tap event", events().contains("Main_radio_tap"));

        tab(main, "Favorites");
        // The tab switch is logged under the prefix of the page being left.
        assertTrue("the move from the home page", events().contains("Main_favorites"));
        main.findViewById(R.id.btn_next_bottom).performClick();
        settle(2);
        assertTrue(events().toString(), events().contains("Favorite_next_station_tap"));
        // The next button logs under the prefix of the page now shown, not the home page's general
        // name.
        assertFalse(events().contains("Main_general_next_tap"));
    }

    @Test public void theOnboardingFollowsTheRemoteConfigDefaultsXml() {
        OnBoardingActivity onboarding = start(OnBoardingActivity.class);
        // res/xml/remote_config_defaults.xml: is_fake_onboarding_slides false, onboarding_paywall true
        assertTrue("the defaults XML was read", RemoteConfig.Companion.isOnboardingPaywallShowing());
        assertFalse(RemoteConfig.Companion.isFakeOnboardingSlides());
        ViewPager2 slides = onboarding.findViewById(R.id.viewPagerOnboard);
        // With fake slides off, the pager holds three pages.
        assertEquals(3, slides.getAdapter().getItemCount());
    }

    /** A screen closed after more than 30 s in the background reports the time to Firebase and to Google Analytics. */
    @Test public void timeInTheBackgroundIsReportedToFirebaseAndGoogleAnalytics() {
        // The controller is kept so pause, stop and destroy can be driven one step at a time.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(4);
        main.pause().stop();
        App app = (App) RuntimeEnvironment.getApplication();
        // Moving the stop time back instead of waiting makes the elapsed time read at destroy come
        // out past 30 s.
        app.setTimeStampStopped(app.getTimeStampStopped() - 31_000);   // 31 s in the background
        FirebaseAnalytics.clearLoggedEvents();
        Tracker.clearSentHits();
        main.destroy();
        assertTrue(events().toString(), events().containsAll(List.of("background_time_less_1_min", "time_bg_def_1")));
        // The 31_000 ms shift is sent as "31", whole seconds, under the same key as the Firebase
        // event.
        assertTrue(Tracker.getSentHits().toString(), Tracker.getSentHits().stream().anyMatch(h -> "31".equals(h.get("time_bg_def_1"))));
    }

    /** Hands the intent to the service the manifest names for it, as Firebase Messaging does. */
    private static void deliver(Intent push) throws Exception {
        // Setting the package limits the query to this app's own services.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(push, 0);
        // Exactly one service must answer MESSAGING_EVENT, otherwise the test fails before
        // anything runs.
        assertEquals(1, services.size());
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        // create then startCommand with flags 0 and start id 1 runs the service for a single
        // delivery, as the system would.
        Robolectric.buildService(service, push).create().startCommand(0, 1);
        settle(1);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    private static List<String> events() {
        // Event names come back in the order they were logged.
        return FirebaseAnalytics.getLoggedEvents().stream().map(e -> e.name).collect(Collectors.toList());
    }

    private static void tab(Activity main, String title) {
        // Finds the TextView whose text equals the title; if none matches, find returns null and
        // the getParent call below throws.
        View label = find(main.findViewById(R.id.tabs), v -> v instanceof TextView && title.contentEquals(((TextView) v).getText()));
        ((View) label.getParent()).performClick();
        settle(6);
    }

    /** The main screen with the first station of its home page starred. */
    private static MainActivity mainWithAStarredStation() {
        MainActivity main = start(MainActivity.class);
        onPage(main, R.id.image_favorite).performClick();
        settle(2);
        return main;
    }

    /** The first view with this id on the page the main screen's pager shows. */
    private static View onPage(Activity a, int id) {
        ViewPager2 pager = a.findViewById(R.id.viewpager);
        // ViewPager2's first child is its inner RecyclerView; asking its layout manager for the
        // current item's position yields the page on screen.
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        View found = find(page, v -> v.getId() == id);
        assertNotNull(found);
        return found;
    }

    /**
     * Depth-first, pre-order: the view itself is tested first, then each child in index order, and
     * the first match wins, or null when nothing matches.
     */
    private static View find(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test public void aPushWithATitleOnlyShowsNoNullText() throws Exception {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "Jazz night"));
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        // String.valueOf turns a null CharSequence into "null", so "" here holds only if the app
        // sets an empty text when the body is absent.
        assertEquals("", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
