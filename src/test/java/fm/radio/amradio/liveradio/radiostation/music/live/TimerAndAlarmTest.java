/*
 * Tests the sleep timer and the wake-up alarm as a user sets them. The timer is set from the timer
 * tab or the timer dialogs, and the alarm from the alarm tab's country, station, time and day
 * choices. Every schedule is read back from ShadowAlarmManager and from PreferenceUtils. Firing is
 * done by handing a scheduled alarm to fireAlarm and then passing any started intent to the play
 * service that StationPlaying created. That service is destroyed after each test. The tests also
 * cover the exact-alarm grant the app asks for before it schedules anything.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import fm.radio.amradio.liveradio.radiostation.music.live.models.AlarmDetails;
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.AlarmActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.ExistingTimerDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.TimerDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.AlarmFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.TimerFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import me.tankery.lib.circularseekbar.CircularSeekBar;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app reads the real clock; an alarm fires when the test has the alarm manager deliver what was scheduled. */
public class TimerAndAlarmTest extends AppTestBase {

    /**
     * Exact alarms are allowed by default so scheduling goes ahead. One test revokes the grant
     * itself. Preferences are set up so tests can read them before any screen has run.
     */
    @Before public void exactAlarmsGranted() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test public void sleepTimerSetOnTheTimerTabStopsPlaybackAndClosesTheMainScreenWhenItFires() {
        ActivityController<MainActivity> main = StationPlaying.mainScreen();
        RadioPlayService service = StationPlaying.play(main.get(), "Harbor Lights Soul");

        main.get().findViewById(R.id.btn_timer).performClick();
        // The timer button only records an intent to start the activity, so the test builds
        // AlarmActivity from that intent itself.
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, nextStarted(main.get())).setup().get();
        settle(2);
        View timerTab = page(screen, TimerFragment.class);
        // Two steps on the second shown wheel give the 2 minutes checked below.
        StationPlaying.turn(timerTab.findViewById(R.id.time_pickerr), 1, 2);
        timerTab.findViewById(R.id.timer_ok).performClick();
        settle(2);
        assertEquals(screen.getString(R.string.auto_off_set), ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm timer = alarms().peekNextScheduledAlarm();
        // 2000 ms of slack covers the time that passes between setting the timer and this check.
        assertEquals(System.currentTimeMillis() + 2 * 60_000, timer.triggerAtTime, 2000);
        assertEquals(timer.triggerAtTime, PreferenceUtils.getSleepTime());

        // Clears earlier service starts so the next lookup returns the one the alarm's delivery
        // started.
        shadowOf(app()).clearStartedServices();
        fire(timer);
        Intent stop = shadowOf(app()).getNextStartedService();
        for (int i = 0; i < 20 && !service.exoPlayer.isPlaying(); i++) settle(1);   // the stand-in's 3 s streams follow each other
        // The started-service list only records the intent, so the test passes it to the running
        // service itself.
        service.onStartCommand(stop, 0, 2);
        settle(2);
        assertFalse(service.exoPlayer.getPlayWhenReady());
        assertFalse(PreferenceUtils.getSleepTimeOn());
        // The close intent is found among the started activities and delivered to the main screen
        // as a new intent.
        main.newIntent(startedWithExtra("close_activity"));
        assertTrue(main.get().isFinishing());
    }

    @Test public void timerDialogSetsATimerThatTheExistingTimerDialogCountsDownAndCancels() {
        Activity host = StationPlaying.mainScreen().get();
        new TimerDialog(host).createDialog();
        Dialog set = ShadowDialog.getLatestDialog();
        assertEquals("1 min", text(set, R.id.text_timer_set));
        set.findViewById(R.id.btn_start).performClick();
        // Starting with the dial untouched schedules 90 000 ms, which is 1.5 minutes, though the
        // label reads "1 min". Compare the dial's floor of 1.5 in timerRules.
        assertEquals(System.currentTimeMillis() + 90_000, PreferenceUtils.getSleepTime(), 1000);
        assertEquals(1, alarms().getScheduledAlarms().size());

        new ExistingTimerDialog(host).createDialog();
        Dialog existing = ShadowDialog.getLatestDialog();
        int left = secondsLeft(existing);
        // 88 to 90 s allows for the real time that passed and for rounding in the count.
        assertTrue(left + " s left", left >= 88 && left <= 90);
        // The dialog counts from the real clock, so a real second must pass before the shown value
        // drops by one.
        realSecond();
        assertEquals("it counts down", left - 1, secondsLeft(existing));
        existing.findViewById(R.id.btn_stop).performClick();

        assertFalse(existing.isShowing());
        assertFalse(PreferenceUtils.getSleepTimeOn());
        // Stopping the timer must also remove its scheduled alarm, or the alarm would still fire
        // and stop the player.
        assertTrue("nothing left to stop the player", alarms().getScheduledAlarms().isEmpty());
    }

    @Test public void wakeUpAlarmSavedForDaysAndAStationIsShownAgainAndPlaysTheStationWhenItFires() {
        AlarmActivity screen = start(AlarmActivity.class);
        View alarmTab = page(screen, AlarmFragment.class);
        choose(alarmTab, R.id.chosen_country, "France");
        choose(alarmTab, R.id.chosen_station, "Lumiere Hits");
        StationPlaying.turn(alarmTab.findViewById(R.id.time_pickerr), 0, 1);   // 08:30 -> 09:30
        tapDay(alarmTab, 0);   // Monday
        tapDay(alarmTab, 3);   // Thursday
        alarmTab.findViewById(R.id.alarm_on).performClick();
        settle(2);

        assertEquals(screen.getString(R.string.alarm_set), ShadowToast.getTextOfLatestToast());
        AlarmDetails saved = PreferenceUtils.getAlarmSettings();
        // Days are stored as Calendar constants, not as the strip's columns.
        assertEquals(new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.THURSDAY)), saved.getDaysOfWeek());
        assertEquals(9, saved.getHour());
        assertEquals(30, saved.getMinute());
        assertEquals("Lumiere Hits", PreferenceUtils.getAlarmStation().getRadio_name());
        // Each chosen day gets its own alarm within the coming week.
        assertEquals(new HashSet<>(Arrays.asList("Monday 09:30", "Thursday 09:30")), scheduledWithinAWeek());

        View reopened = page(start(AlarmActivity.class), AlarmFragment.class);
        assertEquals("Lumiere Hits", ((TextView) reopened.findViewById(R.id.chosen_station)).getText().toString());
        assertEquals("France", ((TextView) reopened.findViewById(R.id.chosen_country)).getText().toString());
        List<Integer> shownDays = new ArrayList<>();
        // d1 to d7 are shown only for the saved days, so 1 and 4 mean Monday and Thursday.
        for (int d = 1; d <= 7; d++) if (reopened.findViewById(dayId(d)).getVisibility() == View.VISIBLE) shownDays.add(d);
        assertEquals(Arrays.asList(1, 4), shownDays);

        fire(alarms().peekNextScheduledAlarm());
        // The fired day is scheduled again a week on, so both days are still within the coming
        // week afterwards.
        assertEquals("both days stay set", new HashSet<>(Arrays.asList("Monday 09:30", "Thursday 09:30")), scheduledWithinAWeek());
        // Firing starts the play service with an intent that is only recorded, so it is created
        // and handed that intent here.
        RadioPlayService service = StationPlaying.runStartedService().get();
        for (int i = 0; i < 40 && !service.exoPlayer.isPlaying(); i++) settle(1);
        assertTrue(service.exoPlayer.isPlaying());
        assertEquals(PreferenceUtils.getAlarmStation().getRadio_url(), playing(service));

        service.onStartCommand(new Intent(PlayerAction.ACTION_NEXT.getCode()), 0, 3);   // the notification's next
        shadowOf(Looper.getMainLooper()).idle();   // no time passes: the stand-in's short streams follow each other
        // Next moves through the alarm's list of stations, not through the main screen's list.
        assertEquals("the next station of the alarm's list", "Mistral Classique", RadioSingle.Companion.getInstance().getValueSelected().getRadio_name());
        assertEquals(RadioSingle.Companion.getInstance().getValueSelected().getRadio_url(), playing(service));
    }

    @Test public void turningTheWakeUpAlarmsDaysOffCancelsIt() {
        View alarmTab = page(start(AlarmActivity.class), AlarmFragment.class);
        // Wednesday is ticked and saved. Tapping it again on the reopened screen unticks it, and
        // saving with no days must cancel the alarm.
        tapDay(alarmTab, 2);   // Wednesday
        alarmTab.findViewById(R.id.alarm_on).performClick();
        settle(2);
        assertEquals(1, alarms().getScheduledAlarms().size());

        View reopened = page(start(AlarmActivity.class), AlarmFragment.class);
        tapDay(reopened, 2);
        reopened.findViewById(R.id.alarm_on).performClick();
        settle(2);
        assertTrue(PreferenceUtils.getAlarmSettings().getDaysOfWeek().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** Saving asks for a day first; without the exact-alarm grant both screens send the user to it and go on once given. */
    @Test public void savingWaitsForADayAndForTheExactAlarmGrant() {
        AlarmActivity screen = start(AlarmActivity.class);
        View alarmTab = page(screen, AlarmFragment.class);
        alarmTab.findViewById(R.id.alarm_on).performClick();
        settle(2);
        // Saving with no day ticked only shows the toast and schedules nothing.
        assertEquals(screen.getString(R.string.txt_select_day_alarm), ShadowToast.getTextOfLatestToast());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        tapDay(alarmTab, 4);
        alarmTab.findViewById(R.id.alarm_on).performClick();
        settle(2);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // Scheduling waits for the return from the system grant screen. Only after that does one
        // alarm appear.
        grantExactAlarms(screen);
        assertEquals(1, alarms().getScheduledAlarms().size());

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        View timerTab = page(screen, TimerFragment.class);
        // Five steps on the minutes wheel make a 5-minute timer, checked against the clock below.
        StationPlaying.turn(timerTab.findViewById(R.id.time_pickerr), 1, 5);
        timerTab.findViewById(R.id.timer_ok).performClick();
        settle(2);
        assertFalse(PreferenceUtils.getSleepTimeOn());
        grantExactAlarms(screen);
        // The timer is saved only once the grant is given. Its time is counted from that moment,
        // within 2000 ms.
        assertEquals(System.currentTimeMillis() + 5 * 60_000, PreferenceUtils.getSleepTime(), 2000);
    }

    /** The dial never goes under a minute; a timer whose time has passed counts as off when the timer tab opens. */
    @Test public void timerRules() {
        Activity host = StationPlaying.mainScreen().get();
        new TimerDialog(host).createDialog();
        Dialog set = ShadowDialog.getLatestDialog();
        CircularSeekBar dial = set.findViewById(R.id.seek_bar_timer);
        // Asking for 0.2 is raised to the dial's floor of 1.5.
        dial.setProgress(0.2f);
        assertEquals(1.5f, dial.getProgress(), 0f);

        // The timer is stored as on, with a time 1 ms in the past. Opening the timer tab must
        // switch it off.
        PreferenceUtils.setSleepTime(true, System.currentTimeMillis() - 1, 7);
        Intent toTimer = new Intent(app(), AlarmActivity.class).putExtra("NAVIGATION_INTENT", "TIMER");
        Robolectric.buildActivity(AlarmActivity.class, toTimer).setup();
        settle(2);
        assertFalse(PreferenceUtils.getSleepTimeOn());
    }

    /**
     * Destroys the test's play service and clears RadioPlayService's static instance, so no player
     * outlives the test.
     */
    @After public void stopPlayService() throws ReflectiveOperationException { StationPlaying.stopService(); }

    // ---- steps

    /** The alarm manager delivers the scheduled alarm, as it does at its time. */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms().fireAlarm(alarm);
        settle(2);
    }

    /** A second passes, on the real clock the app reads and on the looper's. */
    private static void realSecond() {
        try { Thread.sleep(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        // The app reads the real clock and the dialog ticks on the looper, so both have to move on
        // by a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The existing-timer dialog's "hh:mm:ss" in seconds. */
    private static int secondsLeft(Dialog d) {
        String[] t = text(d, R.id.text_timer_count).split(":");
        // For example, "00:01:29" gives 0 × 3600 + 1 × 60 + 29 = 89.
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    private static String playing(RadioPlayService service) {
        // The URI of the item the player has loaded, which tests compare to a station's radio_url.
        return String.valueOf(service.exoPlayer.getCurrentMediaItem().localConfiguration.uri);
    }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    private static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    private static Intent startedWithExtra(String extra) {
        // Drains the started-activity queue until an intent with the extra appears. Intents before
        // it are discarded.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) if (i.hasExtra(extra)) return i;
        throw new AssertionError("nothing started with " + extra);
    }

    /** The user grants exact alarms on the system screen the app opened and comes back. */
    private static void grantExactAlarms(Activity screen) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The app must open the system screen for the exact-alarm grant.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, asked.getAction());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The grant is switched on before the result arrives, so the app sees it when it checks
        // again on return.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        settle(2);
    }

    /** Opens the country or station choice, searches the entry, taps it and OK. */
    private static void choose(View tab, int field, String entry) {
        tab.findViewById(field).performClick();
        settle(1);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_search)).setText(entry);
        settle(1);
        View row = MainScreens.findText(d.findViewById(R.id.list), entry);
        assertNotNull(entry + " is offered", row);
        row.performClick();
        d.findViewById(R.id.ok).performClick();
        settle(4);
    }

    /** Taps the day strip in the column of the day (0 = Monday). */
    private static void tapDay(View tab, int column) {
        View days = tab.findViewById(R.id.days);
        // Taps the centre of the column. With a strip 700 px wide, column 3 is at x = 3.5 × 700 /
        // 7 = 350.
        float x = (column + 0.5f) * days.getWidth() / 7, y = days.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        settle(1);
    }

    private static int dayId(int d) {
        // d counts from 1, so 1 gives d1 and 7 gives d7.
        return new int[]{R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6, R.id.d7}[d - 1];
    }

    private static View page(AlarmActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the type, or fails when the screen has none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The scheduled alarms as "day HH:mm", each checked to lie within the coming week. */
    private static Set<String> scheduledWithinAWeek() {
        Set<String> out = new HashSet<>();
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm al : alarms().getScheduledAlarms()) {
            // Each alarm must fall after now and no more than 7 × 24 × 3600000 = 604800000 ms
            // ahead.
            assertTrue(al.triggerAtTime > now && al.triggerAtTime <= now + 7L * 24 * 3600_000);
            // Formats the trigger time as the US English day name plus 24-hour time, for example
            // "Monday 09:30".
            out.add(String.format(java.util.Locale.US, "%1$tA %1$tH:%1$tM", al.triggerAtTime));
        }
        return out;
    }

    /** OK in the country or station choice without a tap keeps what is shown; with the shown country unticked it asks for one. */
    @Test public void choicesKeepTheShownCountryAndStationAndAskWhenNothingIsTicked() {
        AlarmActivity screen = start(AlarmActivity.class);
        choose(page(screen, AlarmFragment.class), R.id.chosen_country, "Germany");
        choose(page(screen, AlarmFragment.class), R.id.chosen_station, "Hafenlicht FM");
        View reopened = page(start(AlarmActivity.class), AlarmFragment.class);
        // Opens the station choice and then the country choice, and presses OK without a tap. The
        // stored station and the shown country must stay as they were.
        for (int field : new int[]{R.id.chosen_station, R.id.chosen_country}) {
            reopened.findViewById(field).performClick();
            settle(1);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            settle(4);
            if (field == R.id.chosen_station) assertEquals("Hafenlicht FM", PreferenceUtils.getAlarmStation().getRadio_name());
        }
        assertEquals("Germany", ((TextView) reopened.findViewById(R.id.chosen_country)).getText().toString());

        reopened.findViewById(R.id.chosen_country).performClick();
        settle(1);
        Dialog d = ShadowDialog.getLatestDialog();
        MainScreens.findText(d.findViewById(R.id.list), "Germany").performClick();   // unticks it
        d.findViewById(R.id.ok).performClick();
        settle(1);
        assertEquals(screen.getString(R.string.choose_country), ShadowToast.getTextOfLatestToast());
        // With no country ticked, OK keeps the dialog open and only shows the toast.
        assertTrue(d.isShowing());
    }

    @Test public void settingTheSleepTimerAgainReplacesTheEarlierOne() {
        View timerTab = page(start(AlarmActivity.class), TimerFragment.class);
        for (int steps : new int[]{2, 3}) {
            StationPlaying.turn(timerTab.findViewById(R.id.time_pickerr), 1, steps);
            timerTab.findViewById(R.id.timer_ok).performClick();
            settle(2);
        }
        // Setting 2 and then 3 minutes leaves one alarm, and its time equals the stored sleep
        // time, so the later timer replaced the first.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(PreferenceUtils.getSleepTime(), alarms().peekNextScheduledAlarm().triggerAtTime);
    }
}
