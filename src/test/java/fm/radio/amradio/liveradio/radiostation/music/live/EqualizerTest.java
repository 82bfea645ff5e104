/*
 * Drives the equalizer screen from the main screen and checks several things: the entry is gated
 * by premium, presets move the bars, and custom levels are stored and reach the player's audio
 * session. A shadow gives the platform Equalizer five bands with a range that follows minLevel and
 * ten presets. It keeps levels per audio session in a static map, so an Equalizer the test builds
 * on the service's session reads what the screen wrote. openEqualizerAsPremium writes the Prem row
 * and waits for the app to report premium, then taps the entry and builds the started activity.
 * PlaybackTest supplies the main screen, the started service and the static resets.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static fm.radio.amradio.liveradio.radiostation.music.live.PlaybackTest.mainScreen;
import static fm.radio.amradio.liveradio.radiostation.music.live.PlaybackTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase;
import com.lanlevio.language.translator.free.speak.translate.database.Prem;
import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.EqualizerActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.VerticalSeekBar;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEqualizer;

@Config(shadows = {EqualizerTest.ShadowDeviceEqualizer.class, PlaybackTest.ShadowRealTimeAudioTrack.class})
public class EqualizerTest extends AppTestBase {
    // Bar ids in band order, so bar(e, i) is the seek bar for device band i.
    private static final int[] BARS = {R.id.seek_60hz, R.id.seek_230hz, R.id.seek_910hz, R.id.seek_3600hz, R.id.seek_14000hz};

    // minLevel is static and one test lowers it, so each test restores the -1500 mB range before
    // the screen reads it.
    @Before public void newProcessState() { PlaybackTest.resetStatics(); ShadowDeviceEqualizer.minLevel = -1500; }

    @After public void stopService() { PlaybackTest.stopStartedService(); }

    @Test public void unpaidTheEqualizerEntryOpensThePaywall() {
        MainActivity a = mainScreen();
        a.findViewById(R.id.btn_equalizer).performClick();
        assertEquals(AdaptyPaywallActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test public void choosingAPresetMovesTheFiveBarsToItsLevels() {
        EqualizerActivity e = openEqualizerAsPremium(mainScreen()).get();
        tab(e, R.string.mode_rock).view.performClick();
        settle(1);
        short[] rock = ShadowDeviceEqualizer.PRESETS[9];
        // A bar's progress is the level in dB shifted by the range's top. For rock {500, 300,
        // -100, 300, 500} mB with a 15 dB top, the bars read 20, 18, 14, 18, 20; integer division
        // keeps -100/100 at -1.
        for (int i = 0; i < 5; i++) assertEquals(rock[i] / 100 + 15, bar(e, i).getProgress());
        assertEquals(MODE_ROCK_TAB, PreferenceUtils.getPresetSelect());
    }

    @Test public void onADeviceWhoseLevelsStartAt1200mBTheBarsShowThePresetsLevels() {
        ShadowDeviceEqualizer.minLevel = -1200;
        EqualizerActivity e = openEqualizerAsPremium(mainScreen()).get();
        tab(e, R.string.mode_rock).view.performClick();
        settle(1);
        short[] rock = ShadowDeviceEqualizer.PRESETS[9];
        // With the range at -1200..1200 mB the shift is 12, so the same rock levels read 17, 15,
        // 11, 15, 17, and the screen follows the device's range instead of a fixed one.
        for (int i = 0; i < 5; i++) assertEquals(rock[i] / 100 + 12, bar(e, i).getProgress());
    }

    @Test public void aMovedBarSwitchesToCustomIsStoredReachesTheServiceAndShowsOnReopening() {
        MainActivity a = mainScreen();
        // Starting playback first creates the service, whose player session the saved levels must
        // reach.
        a.findViewById(R.id.btn_play_bottom).performClick();
        RadioPlayService service = PlaybackTest.startedService();
        ActivityController<EqualizerActivity> screen = openEqualizerAsPremium(a);
        EqualizerActivity e = screen.get();

        // The drag ends at the bar's top, which is the range maximum: 1500 mB, stored as band 1 of
        // the custom JSON and shown on tab 0.
        drag(bar(e, 0));
        assertEquals("the custom tab", 0, ((TabLayout) e.findViewById(R.id.tab_layout_mode)).getSelectedTabPosition());
        EqualizerBandLevel custom = new Gson().fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel.class);
        assertEquals(1500, (short) custom.getBand1());

        e.findViewById(R.id.btn_save).performClick();
        until(e::isFinishing);
        // The screen's effects are released by the destroy; because levels live per session in the
        // shadow, they outlast it.
        screen.pause().stop().destroy(); // what Android does after finish()
        // A new Equalizer on the service's session reads the shadow's shared array for that
        // session, so this shows the saved level reached the player.
        Equalizer onTheServiceSession = new Equalizer(0, service.exoPlayer.getAudioSessionId());
        assertEquals(1500, onTheServiceSession.getBandLevel((short) 0));
        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class, e.getIntent()).setup().get();
        settle(1);
        // 30 is 1500 mB / 100 + 15: the reopened screen shows the stored custom level.
        assertEquals("the stored custom level", 30, bar(again, 0).getProgress());
    }

    // ---- helpers

    private static final int MODE_ROCK_TAB = 10;

    /** Premium as stored by the billing flow: the Prem row without the purchase flag; the app reads it back. */
    private static ActivityController<EqualizerActivity> openEqualizerAsPremium(MainActivity a) {
        AppDatabase db = KoinJavaComponent.get(AppDatabase.class);
        try {
            // runBlocking waits until the Room update finishes, so the premium row exists before
            // the app is polled.
            BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.premDao().updatePrem(new Prem(1, false), cont));
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
        // The app learns premium by reading the database back, so the test polls until App reports
        // it before tapping the entry.
        until(App.Companion::isPremium);
        a.findViewById(R.id.btn_equalizer).performClick();
        Intent next = nextStarted(a);
        assertNotNull("the equalizer entry opened a screen", next);
        assertEquals(EqualizerActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the main screen started, as Android would hand it
        // over.
        ActivityController<EqualizerActivity> e = Robolectric.buildActivity(EqualizerActivity.class, next).setup();
        settle(1);
        return e;
    }

    private static VerticalSeekBar bar(Activity e, int band) { return e.findViewById(BARS[band]); }

    private static TabLayout.Tab tab(Activity e, int name) {
        TabLayout tabs = e.findViewById(R.id.tab_layout_mode);
        // Tabs are matched by their displayed text, so the lookup follows the string resource and
        // not a fixed position.
        for (int i = 0; i < tabs.getTabCount(); i++) if (e.getString(name).contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
        throw new AssertionError("no tab " + e.getString(name));
    }

    /** A finger down in the middle of the bar, moved up to its top and lifted. */
    private static void drag(View bar) {
        // Down in the middle, then a move and an up at y 0; the last two events sit at the bar's
        // top edge.
        float[] ys = {bar.getHeight() / 2f, 0f, 0f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // The events share one down time and are 50 ms apart, so the view sees them as one
            // gesture.
            MotionEvent ev = MotionEvent.obtain(down, down + 50L * i, actions[i], bar.getWidth() / 2f, ys[i], 0);
            bar.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /**
     * A device equalizer: 5 bands of minLevel..-minLevel mB (-15..15 dB unless a test sets it) and the ten usual presets (the stock shadow has a [0,0] range and
     * none). As on Android, the levels belong to the audio session: every Equalizer object on a session reads and
     * writes the same ones. The session is the one given to the constructor (the stock shadow's native_setup does
     * not match SDK 35's, so its getAudioSession() stays 0 for every Equalizer).
     */
    @Implements(Equalizer.class)
    public static class ShadowDeviceEqualizer extends ShadowEqualizer {
        static final String[] NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
        /**
         * Row i holds the five band levels in mB for NAMES[i]; row 9 is Rock, which the tests
         * read.
         */
        static final short[][] PRESETS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500},
        };
        /**
         * Keyed by audio session id. Every shadow on the same session shares one array, and the
         * resetter empties the map between tests.
         */
        private static final Map<Integer, short[]> SESSIONS = new HashMap<>();
        static short minLevel = -1500;

        @RealObject private Equalizer realEqualizer;
        private int session;

        @Resetter public static void clearSessions() { SESSIONS.clear(); }

        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            // The session is recorded before the real constructor runs, so any parameter read
            // during construction already uses this session's levels.
            session = audioSession;
            Shadow.invokeConstructor(Equalizer.class, realEqualizer, from(int.class, priority), from(int.class, audioSession));
        }

        /**
         * A session first seen gets five levels at 0 mB.
         */
        private short[] levels() { return SESSIONS.computeIfAbsent(session, s -> new short[5]); }

        @Override @Implementation
        protected int native_getParameter(int psize, byte[] param, int vsize, byte[] value) {
            // Parameters are packed in native byte order: the parameter id sits at offset 0 and a
            // band or preset index at offset 4.
            ByteBuffer p = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
            ByteBuffer v = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder());
            switch (p.getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    // Two shorts, min then max, so 4 bytes: with minLevel -1500 the range is
                    // -1500..1500.
                    v.putShort(minLevel).putShort((short) -minLevel);
                    return 4;
                case Equalizer.PARAM_BAND_LEVEL:
                    v.putShort(levels()[p.getInt(4)]);
                    return 2;
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    v.putShort((short) NAMES.length);
                    return 2;
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The name is written null-terminated, so "Rock" takes 5 bytes and the
                    // returned size counts the terminator.
                    byte[] name = NAMES[p.getInt(4)].getBytes(StandardCharsets.ISO_8859_1);
                    v.put(name).put((byte) 0);
                    return name.length + 1;
                default:
                    // Parameters not handled here are answered by the stock shadow.
                    return super.native_getParameter(psize, param, vsize, value);
            }
        }

        @Override @Implementation
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            ByteBuffer p = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
            // Both parameters this shadow handles carry a single short value.
            short v = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
            switch (p.getInt(0)) {
                case Equalizer.PARAM_BAND_LEVEL:
                    levels()[p.getInt(4)] = v;
                    return 0;
                case Equalizer.PARAM_CURRENT_PRESET:
                    // A chosen preset overwrites the session's five levels, so later band-level
                    // reads return the preset's values. The call still goes on to the stock
                    // shadow.
                    System.arraycopy(PRESETS[v], 0, levels(), 0, 5);
                    return super.native_setParameter(psize, param, vsize, value);
                default:
                    return super.native_setParameter(psize, param, vsize, value);
            }
        }
    }

    // This test's shadow list replaces the class-level one, so no Equalizer can be constructed
    // while the screen opens.
    @Test @Config(shadows = NoEqualizer.class)
    public void onADeviceWithoutAudioEffectsTheEqualizerScreenClosesInsteadOfCrashing() {
        EqualizerActivity e = openEqualizerAsPremium(mainScreen()).get();
        org.junit.Assert.assertTrue(e.isFinishing());
    }

    /** A device without audio effects: no Equalizer can be made, on any session. */
    @Implements(Equalizer.class)
    public static class NoEqualizer {
        /**
         * Every construction fails, whatever the priority or session.
         */
        @Implementation protected void __constructor__(int priority, int audioSession) {
            throw new UnsupportedOperationException("no audio effects");
        }
    }
}
