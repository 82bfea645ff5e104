/*
 * Checks recording of the playing station: the copied stream is saved in the app's external Music
 * folder, listed with its size and length, shared through a content URI and deleted, and failed
 * starts leave no file. record drives the whole flow: startRecording taps the record button and
 * the preview dialog's start, then record waits until the file reaches the stream's length and
 * taps record again for the after-dialog. startRecording stores the selected station in the shared
 * static recorded, which the tests then use to build expected names and to fetch the expected
 * bytes through streamBytes. The play service is stopped after each test so that none carries
 * over.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.RecordListActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecordingTest extends AppTestBase {

    @Test public void recordingThePlayingStationSavesTheStreamAndListsIt() throws Exception {
        MainActivity main = StationPlaying.mainScreen().get();
        StationPlaying.play(main, "Harbor Lights Soul");

        Dialog after = record(main);
        // Expected name is the station name, an underscore and today's date as dd.MM.yyyy.
        String name = recorded.getRadio_name() + "_" + new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        assertEquals(main.getString(R.string.record_saved_in_file) + " \"" + name + "\"", text(after, R.id.text_name_file));
        File[] files = musicFolder().listFiles();
        assertEquals(1, files.length);
        // The file must hold exactly what the stream served, so the recording copies it byte for
        // byte.
        assertArrayEquals(streamBytes(recorded), Files.readAllBytes(files[0].toPath()));

        after.findViewById(R.id.btn_start_dialog_after).performClick();
        // The after-dialog's button started the list screen; its intent is launched by hand.
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class, nextStarted(main)).setup().get();
        settle(2);
        View row = StationPlaying.row(list.findViewById(R.id.recycler_record_list), name);
        assertNotNull("the list shows " + name, row);
        // 48,044 / 1024 = 46.918..., shown rounded to two decimals with a KB suffix.
        assertEquals("48,044 bytes", "46.92KB", ((TextView) row.findViewById(R.id.text_size)).getText().toString());
    }

    @Test public void aRecordingIsSharedThroughTheFileProviderAndDeleted() throws Exception {
        MainActivity main = StationPlaying.mainScreen().get();
        StationPlaying.play(main, "Harbor Lights Soul");
        record(main);
        File file = musicFolder().listFiles()[0];
        RecordListActivity list = start(RecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_record_list);

        options(rows).findViewById(R.id.constraint_share).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT.
        Intent share = nextStarted(list).getParcelableExtra(Intent.EXTRA_INTENT);
        // The URI is built from the provider's authority, a music path and the file name.
        assertEquals(Uri.parse("content://fm.radio.amradio.liveradio.radiostation.music.live.provider/music/" + file.getName()),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // options reopens the popup on the first row for the second action.
        options(rows).findViewById(R.id.constraint_delete).performClick();
        settle(2);
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        // Looked up again after the delete, so the check reads the list's current state.
        rows = list.findViewById(R.id.recycler_record_list);
        // With no recording left, the list hides and the empty-state layout shows instead.
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_exception).getVisibility());
    }

    /** With no station (an offline start lists none), or one whose stream fails, starting shows the code's message, ends the recording and writes nothing. */
    @Test public void noStationOrAFailingStreamShowsTheMessageAndLeavesNoFile() throws Exception {
        // The servers are down only while the main screen starts; finally brings them back even if
        // the start throws.
        StubServers.stopAll();
        MainActivity main;
        try {
            main = StationPlaying.mainScreen().get();
        } finally {
            StubServers.startAll();
        }
        // An empty URL on the selected value means no station is selected.
        assertEquals("", RadioSingle.Companion.getInstance().getValueSelected().getRadio_url());
        startRecording(main);
        assertEquals(main.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        assertEquals("the failed start ended the recording", "", ((TextView) main.findViewById(R.id.text_timer_record)).getText().toString());
        assertEmptyMusicFolder();

        // The next main screen lists the stations named below, one with a stream that fails and
        // one with a stream that works.
        PreferenceUtils.setLocalCountry("Germany");
        MainActivity again = StationPlaying.mainScreen().get();
        StationPlaying.row(again.getWindow().getDecorView(), "Broken Signal FM").performClick();
        settle(2);
        // Cleared so the latest toast read below can only come from this attempt.
        ShadowToast.reset();
        startRecording(again);
        assertEquals("Broken Signal FM", recorded.getRadio_name());
        assertEquals(main.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        assertEmptyMusicFolder();

        assertEquals("the failed start ended the recording", "", ((TextView) again.findViewById(R.id.text_timer_record)).getText().toString());
        settle(2);   // past the one-click-a-second guard
        StationPlaying.row(again.getWindow().getDecorView(), "Hafenlicht FM").performClick();
        settle(2);
        record(again);
        assertEquals("Hafenlicht FM", recorded.getRadio_name());
        RecordListActivity list = start(RecordListActivity.class);
        // One laid-out row, the Hafenlicht FM recording; the failed attempts added none.
        assertEquals("only the good recording is listed", 1, ((RecyclerView) list.findViewById(R.id.recycler_record_list)).getChildCount());
        assertEquals(1, musicFolder().listFiles().length);
    }

    /**
     * Stopped after every test, passed or failed, so playback does not carry into the next test.
     */
    @After public void stopPlayService() throws ReflectiveOperationException { StationPlaying.stopService(); }

    // ---- steps

    /** Record button, start in the preview dialog, wait for the stream to be copied, record button again: the after-dialog. */
    private static Dialog record(MainActivity main) throws Exception {
        TextView timer = main.findViewById(R.id.text_timer_record);
        startRecording(main);
        String first = timer.getText().toString();
        settle(2);
        // A changed timer text shows the recording is running.
        assertNotEquals("the timer text counts", first, timer.getText().toString());
        long size = streamBytes(recorded).length;
        // Polls in one-step settles until the first file reaches the stream's size, giving up
        // after 100 rounds.
        for (int i = 0; i < 100 && fileLength() < size; i++) settle(1);
        // The second press on the record button stops the recording and opens the after-dialog.
        main.findViewById(R.id.btn_record).performClick();
        settle(1);
        Dialog after = ShadowDialog.getLatestDialog();
        assertNotNull(after.findViewById(R.id.text_name_file));
        return after;
    }

    /** The station selected when start was tapped (the stand-in's 3 s streams follow each other). */
    private static ItemRadio recorded;

    private static void startRecording(Activity main) {
        main.findViewById(R.id.btn_record).performClick();
        settle(1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue("the record button opens the preview dialog", preview != null && preview.isShowing());
        // Taken before start is tapped, since the selection can move on while the recording runs.
        recorded = RadioSingle.Companion.getInstance().getValueSelected();
        preview.findViewById(R.id.btn_start_dialog_before).performClick();
        settle(2);
    }

    /** The options popup of the first recording in the list. */
    private static View options(RecyclerView rows) {
        rows.getChildAt(0).findViewById(R.id.btn_info).performClick();
        settle(1);
        // The popup comes from the application shadow, as it is not a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    private static File musicFolder() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    }

    private static long fileLength() {
        File[] files = musicFolder().listFiles();
        // A missing folder (null) or an empty one both count as length 0.
        return files == null || files.length == 0 ? 0 : files[0].length();
    }

    private static void assertEmptyMusicFolder() {
        File[] files = musicFolder().listFiles();
        assertTrue("no file", files == null || files.length == 0);
    }

    /** What the stand-in stream of the station sends. */
    private static byte[] streamBytes(ItemRadio station) throws Exception {
        // readAllBytes returns only at the end of the stream, so this needs a stream that ends.
        try (InputStream in = new URL(station.getRadio_url()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A saved recording lists the length the timer showed, not a zero one. */
    @Test public void aSavedRecordingListsItsLength() throws Exception {
        MainActivity main = StationPlaying.mainScreen().get();
        StationPlaying.play(main, "Harbor Lights Soul");
        record(main);
        String name = recorded.getRadio_name() + "_" + new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        RecordListActivity list = start(RecordListActivity.class);
        View row = StationPlaying.row(list.findViewById(R.id.recycler_record_list), name);
        String length = ((TextView) row.findViewById(R.id.text_duration)).getText().toString();
        // Must read as hh:mm:ss with two digits each and not be all zero.
        assertTrue(length, length.matches("\\d\\d:\\d\\d:\\d\\d") && !length.equals("00:00:00"));
    }
}
