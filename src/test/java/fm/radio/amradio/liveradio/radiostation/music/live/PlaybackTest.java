/*
 * Robolectric tests that drive the radio app from its main screen. A row click queues the play
 * service's start intent, and startedService then runs the service by hand. Each test steps the
 * main looper through until() and checks the player, the sliding panel, the notification, the
 * widgets and the station store. The helpers share static state: the service controller, kept
 * until stopStartedService destroys it after each test, and the current screen with a small canvas
 * that until draws onto. A custom AudioTrack shadow, set in the class Config, makes audio play out
 * in real time on the looper clock.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.radio.slidingpannel.SlidingUpPanelLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetDark;
import fm.radio.amradio.liveradio.radiostation.music.live.widget.RadioWidgetLight;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioTrack;

@Config(shadows = PlaybackTest.ShadowRealTimeAudioTrack.class)
public class PlaybackTest extends AppTestBase {
    /**
     * Controller of the running service. startedService sets it and stopStartedService destroys
     * and clears it, so at most one test's service lives at a time.
     */
    static ServiceController<RadioPlayService> service;
    /**
     * The activity that until draws at each step. It is null before mainScreen runs and is reset
     * before each test; while it is null, until only advances the clock.
     */
    private static Activity screen;
    /**
     * An 8 by 8 bitmap canvas: drawing into it runs layout and computeScroll without needing a
     * real display.
     */
    private static Canvas frame;

    /**
     * The wait covers both the player reaching playback and the panel finishing its slide, and the
     * slide only advances through the frames that until draws.
     */
    @Test public void tappingAStationRowPlaysItInTheServiceAndThePanel() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying() && ((SlidingUpPanelLayout) a.findViewById(R.id.sliding_layout)).getPanelState()
                == SlidingUpPanelLayout.PanelState.EXPANDED);
        assertEquals(Player.STATE_READY, s.exoPlayer.getPlaybackState());
        assertEquals("Harbor Lights Soul", text(a.findViewById(R.id.txt_radio_name_expand)));
        assertEquals("the panel offers pause", R.drawable.btn_pause, icon(a.findViewById(R.id.btn_play_bottom)));
        // The name is read from the expanded layout of the notification the service posted.
        assertEquals("Harbor Lights Soul", text(notificationView().findViewById(R.id.txt_notification_name)));
    }

    @Test public void theNotificationPausesAndClosesAndAMediaButtonPlaysAgain() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying());

        // The pause click only queues an intent for the service. deliverStartedIntent hands it
        // over, so the checks below see the paused state in the player, the store, the panel and
        // the notification.
        notificationView().findViewById(R.id.img_notification_play).performClick();
        deliverStartedIntent();
        assertFalse(s.exoPlayer.getPlayWhenReady());
        assertEquals(PlayerEventState.PAUSE, RadioSingle.Companion.getInstance().getValuePlayerState());
        assertEquals("the panel offers play", R.drawable.btn_play, icon(a.findViewById(R.id.btn_play_bottom)));
        assertEquals("so does the notification", R.drawable.btn_play, icon(notificationView().findViewById(R.id.img_notification_play)));

        // A key event addressed by class to the app's media button receiver, as the system would
        // deliver it. The receiver reaches the service through another started intent, hence the
        // idle and then the delivery.
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setClassName(a, "fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.MediaButtonIntentReceiver")
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        a.sendOrderedBroadcast(button, null);
        shadowOf(Looper.getMainLooper()).idle();
        deliverStartedIntent();
        until(() -> s.exoPlayer.isPlaying());

        // Close goes through a started intent too; afterwards the player is idle and the service
        // has stopped itself and cleared its static instance.
        notificationView().findViewById(R.id.img_notification_close).performClick();
        deliverStartedIntent();
        assertEquals(Player.STATE_IDLE, s.exoPlayer.getPlaybackState());
        assertTrue("the service stopped itself", shadowOf(s).isStoppedBySelf());
        assertNull(RadioPlayService.Companion.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets any queued state change land first; the store still reads PAUSE, so stopping
        // is not reported as EXCEPTION.
        assertEquals("a stop is no error", PlayerEventState.PAUSE, RadioSingle.Companion.getInstance().getValuePlayerState());

        // The playback thread is taken while the service still exists, so its end can be watched
        // after the destroy below.
        Thread playback = s.exoPlayer.getPlaybackLooper().getThread();
        stopStartedService(); // Android destroys the service that stopped itself
        // The shadow ConnectivityManager's callback list must be empty once the service is
        // destroyed.
        assertTrue("nothing listens for networks", shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks().isEmpty());
        until(() -> !playback.isAlive()); // the player is released
    }

    /**
     * The focus listener is taken from the last focus request the shadow recorded and is driven by
     * hand: a transient loss, then a gain, then a lasting loss.
     */
    @Test public void anotherAppsAudioFocusPausesTheRadioWhichLeavesTheFocusWithIt() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying());
        ShadowAudioManager audio = shadowOf((AudioManager) a.getSystemService(Context.AUDIO_SERVICE));
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();

        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.exoPlayer.getPlayWhenReady());
        // Reading the same request object shows that the service made no new focus request while
        // paused.
        assertSame("the focus is not asked back", request, audio.getLastAudioFocusRequest());

        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.exoPlayer.getPlayWhenReady());
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a lasting loss pauses too", s.exoPlayer.getPlayWhenReady());
    }

    @Test public void onlyANetworkBackAfterALossRestartsTheStream() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying());
        MediaItem playing = s.exoPlayer.getCurrentMediaItem();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service's registered network callback; iterator().next() fails the test if none was
        // registered while playing.
        ConnectivityManager.NetworkCallback network = shadowOf(cm).getNetworkCallbacks().iterator().next();

        network.onAvailable(cm.getActiveNetwork()); // as Android does at registration
        shadowOf(Looper.getMainLooper()).idle();
        // The same MediaItem instance means no new item was set.
        assertSame("the stream is not started again", playing, s.exoPlayer.getCurrentMediaItem());

        // A loss followed by availability is what makes the service set a new MediaItem, so the
        // instance differs.
        network.onLost(cm.getActiveNetwork());
        network.onAvailable(cm.getActiveNetwork());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(playing, s.exoPlayer.getCurrentMediaItem());
    }

    /**
     * The local country is set before the screen starts, so the clicked row comes from that
     * country's list.
     */
    @Test public void aStreamThatFailsShowsTheErrorStateThenTheNextStationIsTried() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setLocalCountry("Germany");
        MainActivity a = mainScreen();
        clickRow(a, "Broken Signal FM");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.getPlayerError() != null);
        // The player reports the failure with a bad HTTP status code, and the store switches to
        // EXCEPTION.
        assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, s.exoPlayer.getPlayerError().errorCode);
        assertEquals(PlayerEventState.EXCEPTION, RadioSingle.Companion.getInstance().getValuePlayerState());
        assertFalse(s.exoPlayer.isPlaying());
        // the long-buffering job gives the station up after 8 s
        until(() -> !"Broken Signal FM".equals(text(a.findViewById(R.id.txt_radio_name_expand))));
    }

    @Test public void aPlaylistAddressIsResolvedToItsStreamAndPlayed() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setLocalCountry("Germany");
        MainActivity a = mainScreen();
        // The playlist address has to be read and replaced before anything can play.
        clickRow(a, "Hafenlicht FM"); // its address is an .m3u playlist
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying());
        assertEquals("Hafenlicht FM", text(a.findViewById(R.id.txt_radio_name_expand)));
        // The playing item's path ends in .mp3, so the item holds the stream named in the
        // playlist, not the playlist address.
        assertTrue(s.exoPlayer.getCurrentMediaItem().localConfiguration.uri.getPath().endsWith(".mp3"));
    }

    @Test public void theWidgetShowsThePlayingStationAndItsButtonPausesIt() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying());

        // Done before the widget exists, so only the dark provider reacts to the broadcasts its
        // button sends.
        explicitBroadcastsOnly(RadioWidgetLight.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(a));
        // createWidget has the dark provider render a new widget; getViewFor inflates its current
        // remote views.
        int id = widgets.createWidget(RadioWidgetDark.class, R.layout.widget_radio_dark);
        View widget = widgets.getViewFor(id);
        assertEquals("Harbor Lights Soul", text(widget.findViewById(R.id.tv_radio_name)));
        assertEquals(R.drawable.ic_widget_dark_pause, icon(widget.findViewById(R.id.btn_widget_play_pause)));

        widget.findViewById(R.id.btn_widget_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.exoPlayer.getPlayWhenReady());
        // The view is looked up again after the click, to read the views the provider pushed in
        // response.
        assertEquals(R.drawable.ic_widget_dark_play, icon(widgets.getViewFor(id).findViewById(R.id.btn_widget_play_pause)));
    }

    @Test public void nextAndPreviousMoveThroughTheTappedList() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        RadioPlayService s = startedService();
        until(() -> s.exoPlayer.isPlaying());
        java.util.List<?> list = RadioSingle.Companion.getInstance().getValueList();
        // The index of the tapped station in the store's list, so next must select the item right
        // after it and previous must bring the tapped name back.
        int at = list.indexOf(RadioSingle.Companion.getInstance().getValueSelected());

        a.findViewById(R.id.btn_next_top).performClick();
        // The wait also requires playback, so the next station must actually start, not just be
        // selected.
        until(() -> s.exoPlayer.isPlaying() && list.get(at + 1).equals(RadioSingle.Companion.getInstance().getValueSelected()));
        a.findViewById(R.id.btn_previous_top).performClick();
        until(() -> s.exoPlayer.isPlaying() && "Harbor Lights Soul".equals(text(a.findViewById(R.id.txt_radio_name_expand))));
    }

    /**
     * It only waits for the start intent to be queued; playback is not needed for the last station
     * to be stored.
     */
    @Test public void theNextStartShowsTheLastStation() {
        MainActivity a = mainScreen();
        clickRow(a, "Harbor Lights Soul");
        until(PlaybackTest::startedServiceQueued);
        set(RadioSingle.class, null, "instance", null); // the station store of a new process
        MainActivity again = start(MainActivity.class);
        assertEquals("Harbor Lights Soul", text(again.findViewById(R.id.txt_radio_name)));
    }

    // ---- helpers

    @Before public void newProcessState() { resetStatics(); }

    /**
     * It also runs after a failing test, so one test's service never carries into the next.
     */
    @After public void stopService() { stopStartedService(); }

    /** Destroys the started service, which releases its player, so no late callback of it reaches the next test. */
    static void stopStartedService() {
        // Nothing to do when no service was started or a test already destroyed it.
        if (service == null) return;
        service.destroy();
        service = null;
    }

    /**
     * Cleared before each test, so until never draws an activity left over from an earlier test.
     */
    static void resetStatics() {
        screen = null;
    }

    /**
     * Preferences are initialised and the first launch is marked as done before the activity
     * starts, so the start does not take the first-launch path; each screen gets a new canvas.
     */
    static MainActivity mainScreen() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        frame = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        screen = start(MainActivity.class);
        return (MainActivity) screen;
    }

    /**
     * The search runs over the whole decor view, so any visible list can supply the row; the test
     * fails with a message when no row shows the name.
     */
    private static void clickRow(Activity a, String name) {
        View row = findRow(a.getWindow().getDecorView(), name);
        assertNotNull("a list row shows " + name, row);
        row.performClick();
    }

    /** The innermost list item that shows the name. */
    private static View findRow(View v, String name) {
        // Hidden views and non-groups give no match. Children are searched before this group's own
        // rows, so a row of a nested list wins over the row of the list that holds it.
        if (!(v instanceof ViewGroup) || !v.isShown()) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View r = findRow(g.getChildAt(i), name);
            if (r != null) return r;
        }
        // Only the direct children of a RecyclerView count as rows, and a row matches when any
        // TextView inside it has exactly the name. Example: a list inside a page of an outer list
        // returns the inner item view, not the outer page.
        if (v instanceof RecyclerView) for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), name)) return g.getChildAt(i);
        return null;
    }

    private static boolean hasText(View v, String s) {
        // contentEquals compares the String with the CharSequence, which may be spanned text, so
        // styled names still match exactly.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return true;
        // Searches the whole subtree depth first and stops at the first match.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    /**
     * A view that is not a TextView throws ClassCastException and fails the test.
     */
    private static String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * Icons compare by the resource id that Robolectric recorded when the shown drawable was
     * loaded.
     */
    static int icon(View v) { return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId(); }

    /**
     * Steps the clock in small steps until the condition holds (the stub stream is a 3 s tone), drawing a
     * frame of the screen at each step as the display would (the panel slides in computeScroll).
     */
    static void until(BooleanSupplier condition) {
        // 400 rounds of 50 ms of looper time give the 20 s in the failure message. The condition
        // is checked before each step, so a condition that already holds costs no time.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            if (screen != null) screen.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets the player's own threads, which run outside the looper
            // clock, work between steps. An interrupt is flagged again rather than lost.
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
        fail("condition not reached in 20 s");
    }

    /**
     * Robolectric hands an explicit broadcast to every registered receiver whose filter has its action, Android
     * only to the named one: the other widget provider (same actions) is taken off so it doesn't act twice.
     */
    private static void explicitBroadcastsOnly(Class<?> otherReceiver) {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Every registered receiver that is an instance of the given class is unregistered
            // from the application.
            if (otherReceiver.isInstance(w.broadcastReceiver)) app.unregisterReceiver(w.broadcastReceiver);
        }
    }

    private static boolean startedServiceQueued() {
        // Peeks without removing the intent, so startedService can still take the same intent.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
    }

    /** What Android does with the app's start intent: creates the service, lists it as running and hands it the intent. */
    static RadioPlayService startedService() {
        // Waits for the activity's start intent first, then keeps the controller in the static
        // field so stopStartedService can destroy it.
        until(PlaybackTest::startedServiceQueued);
        service = MainScreens.runStartedService();
        return service.get();
    }

    /** Hands the running service the next intent sent to it. */
    private void deliverStartedIntent() {
        // Idling first sends intents that are still posted on the main looper.
        // getNextStartedService removes the intent, so each one is delivered once; the call passes
        // flags 0 and start id 2.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("an intent was sent to the service", next);
        service.withIntent(next).startCommand(0, 2);
    }

    private static View notificationView() {
        Context c = RuntimeEnvironment.getApplication();
        // Reads the notification posted with id 1 and inflates its expanded layout into a
        // throwaway parent; the tests click the views it returns.
        Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull("the service posted its notification", n);
        return n.bigContentView.apply(c, new FrameLayout(c));
    }

    /**
     * Audio output at its real rate on Robolectric's clock. The stock shadow takes any amount of audio at once,
     * so the stub's 3 s stream would end the moment it is written.
     */
    @Implements(AudioTrack.class)
    public static class ShadowRealTimeAudioTrack extends ShadowAudioTrack {
        /**
         * The shadowed track, read for its sample rate.
         */
        @RealObject private AudioTrack track;
        /**
         * Audio time gathered over earlier play spans.
         */
        private long playedMs;
        /**
         * Uptime at which the current play span began, or -1 while paused or stopped.
         */
        private long startedAt = -1;

        /**
         * A start while already playing keeps the first time, so the open span is not restarted.
         */
        @Implementation protected void native_start() { if (startedAt < 0) startedAt = SystemClock.uptimeMillis(); }

        /**
         * Folds the open span into playedMs, then marks the track paused; a second pause adds
         * nothing, since startedAt is already -1.
         */
        @Implementation protected void native_pause() { playedMs = playedMs(); startedAt = -1; }

        @Implementation protected void native_stop() { native_pause(); }

        /**
         * The head is the smaller of what was written and what the elapsed time allows. Example:
         * at 44100 Hz after 1500 ms the limit is 66150 frames, so with 3 s (132300 frames) written
         * the head stays at 66150.
         */
        @Override @Implementation protected int getPlaybackHeadPosition() {
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs() * track.getSampleRate() / 1000);
        }

        /**
         * Stored time plus the open span, measured on SystemClock, which under Robolectric follows
         * the looper clock that until advances.
         */
        private long playedMs() { return playedMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt); }
    }

    /** After a backup restore the system sends the restored broadcast to both widget providers: with a station
     *  selected and no service running, nothing starts to play and no screen opens. */
    @Test public void aRestoredWidgetStartsNoPlayback() {
        // The stored station and initLastSelected give the store a selection without any screen or
        // service running.
        OnboardingAndSettingsTest.storeLastStation("Harbor Lights Soul", false);
        RadioSingle.Companion.getInstance().initLastSelected();
        Application app = RuntimeEnvironment.getApplication();
        Intent restored = new Intent(AppWidgetManager.ACTION_APPWIDGET_RESTORED);
        // Each provider gets the broadcast directly through onReceive, as the system sends it to
        // both.
        new RadioWidgetDark().onReceive(app, restored);
        new RadioWidgetLight().onReceive(app, restored);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService also removes what it returns; null means nothing was queued.
        assertNull("no service started", shadowOf(app).getNextStartedService());
        assertNull("no screen opened", shadowOf(app).getNextStartedActivity());
    }
}
