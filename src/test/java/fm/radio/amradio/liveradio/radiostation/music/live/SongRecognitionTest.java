/*
 * Drives song recognition from the player's recognition button. It covers a synthetic tone that
 * ends in the result dialog, silence that ends in an error toast, and listening cut short by the
 * cancel tap or by the timeout. It also covers a refused microphone permission. Each test starts
 * with a station open in the player, feeds the recorder through ShadowAudioRecord, and taps the
 * button. It then polls the dialogs shown so far until the expected end state appears.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.DialogPermissionDenied;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.ShazamRecognitionDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.ShazamResultDialog;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SongRecognitionTest extends AppTestBase {
    /**
     * The extra that carries the requested permission names. refuse() reads it from Android's
     * request intent and sends the same names back in the result.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private MainActivity main;

    /** From the start: the main screen, a station tapped in its list and so open in the player. */
    @Before public void stationInThePlayer() {
        main = start(MainActivity.class);
        android.view.View station = main.findViewById(R.id.card_item_radio);
        station.performClick();
        settle(6);
        // The expanded player's title must match the tapped row's name, so each test starts from a
        // known station.
        assertEquals(((TextView) station.findViewById(R.id.text_radio_name)).getText().toString(),
                ((TextView) main.findViewById(R.id.txt_radio_name_expand)).getText().toString());
    }

    @Test public void aToneFromTheCatalogueEndsInTheResultDialogWithTitleAndArtist() {
        // With RECORD_AUDIO already granted, the tap goes straight to listening instead of opening
        // the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int n;
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Fills the buffer with a 660 Hz sine of amplitude 8000, taking 16000 samples per
                // second. Because n keeps counting across calls, a second read of 1024 samples
                // starts at n = 1024, and the wave has no jump between buffers.
                for (int i = 0; i < size; i++, n++) data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 660 * n / 16000.0));
                return size;
            }
        });
        tapRecognition();
        // The recognition works on another thread, so the test polls instead of settling the
        // clock.
        await(() -> shown(ShazamResultDialog.class) != null);

        // shown() searches every dialog shown so far, so it still finds the listening dialog after
        // it has closed.
        assertTrue("the listening dialog was shown", shown(ShazamRecognitionDialog.class) != null);
        Dialog result = shown(ShazamResultDialog.class);
        assertTrue(result.isShowing());
        assertFalse(shown(ShazamRecognitionDialog.class).isShowing());
        assertEquals("Paper Harbour", ((TextView) result.findViewById(R.id.title)).getText().toString());
        assertEquals("Mira Vance", ((TextView) result.findViewById(R.id.artist)).getText().toString());
    }

    /**
     * No audio source is set here. The await waits until the listening dialog has appeared and
     * then closed.
     */
    @Test public void silenceEndsInTheErrorToastAndNoResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tapRecognition();
        await(() -> shown(ShazamRecognitionDialog.class) != null && !shown(ShazamRecognitionDialog.class).isShowing());

        assertEquals("Nothing was heard: the sound was too quiet", ShadowToast.getTextOfLatestToast());
        assertNull(shown(ShazamResultDialog.class));
        assertFalse(shown(ShazamRecognitionDialog.class).isShowing());
    }

    @Test public void listeningIsEndedByTheCancelTapOrByTheTimeout() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Every read yields zero samples, so nothing but the cancel tap or the timeout ends
            // the listening.
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) { return 0; }
        });
        tapRecognition();
        await(() -> shown(ShazamRecognitionDialog.class) != null);
        Dialog listening = shown(ShazamRecognitionDialog.class);
        assertTrue(listening.isShowing());
        // The toast count is taken before the cancel. A later timeout toast would raise it and
        // fail the check below.
        int toasts = ShadowToast.shownToastCount();
        listening.findViewById(R.id.close_area).performClick();
        // This wait has to reach past the 15 s timeout named in the assertion message.
        settle(34);
        assertFalse(listening.isShowing());
        assertEquals("the cancel stopped the 15 s timeout too", toasts, ShadowToast.shownToastCount());

        tapRecognition();
        // The test waits on the same dialog object to show again, so this passes only if the app
        // reuses it for the second listening.
        await(listening::isShowing);
        assertTrue(listening.isShowing());
        settle(32);
        assertFalse(listening.isShowing());
        assertEquals(main.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());
    }

    /**
     * First refusal: with no rationale flag set, Android will not ask again, so the denied dialog
     * is expected.
     */
    @Test public void aRefusedPermissionShowsTheDeniedDialogOnlyWhenAndroidWillNotAskAgain() {
        tapRecognition();
        refuse();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPermissionDenied);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Now Android would still ask again. The second refusal must not add another denied
        // dialog, so the count below stays at 1.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        tapRecognition();
        refuse();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogPermissionDenied).count());
        assertNull("nothing listened", shown(ShazamRecognitionDialog.class));
    }

    private void tapRecognition() {
        main.findViewById(R.id.btn_shazam).performClick();
        settle(2);
    }

    /** Lets the recognition thread work (up to 20 s of real time) without moving the clock on. */
    private static void await(java.util.function.BooleanSupplier done) {
        // The loop stops after 400 polls of 50 ms, about 20 s, without failing. The caller's next
        // assertion reports the timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Runs the main-looper tasks that the recognition thread posted, such as showing or
            // closing dialogs.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Restores the interrupt flag so a test interrupted mid-wait still sees it.
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    /** Answers Android's permission screen as a user who taps "Don't allow". */
    private void refuse() {
        // The app's permission request shows up as an activity started for a result.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        assertEquals(Manifest.permission.RECORD_AUDIO, names[0]);
        // Replies RESULT_OK with one PERMISSION_DENIED per name, which is how the system reports a
        // "Don't allow" tap.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
        settle(2);
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        // Returns the first dialog of the type in show order, or null if none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) return d;
        return null;
    }
}
