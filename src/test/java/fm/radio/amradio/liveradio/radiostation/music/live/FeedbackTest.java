/*
 * Sends feedback through the app's two forms and checks the mail that the SMTP server from
 * StubServers receives. One form is reached from the drawer's contact item and the other from the
 * rate-us dialog's dislike. The tests also check the refusals: a bad address, a blank message, and
 * a second send within 24 hours. send() fills the fields and taps the button, awaitMail() polls
 * the server for exactly one message, and body() parses it as MIME. withText() and find() locate a
 * row or view by its shown text.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.SmtpStubServer;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedBackMenuActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedbackActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {
    /**
     * One hour in milliseconds, used to set the last-feedback time on either side of 24 hours.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Before public void noMailYet() {
        // The servers are loaded once for the JVM, so mail from an earlier test would otherwise
        // still be listed.
        StubServers.smtp().clearMessages();
    }

    @Test public void contactItemOpensTheFormAndTheStubServerReceivesTheMail() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView drawer = main.findViewById(R.id.recycler_nav_view);
        // The contact item sits at the end of the drawer, and rows exist only once scrolled into
        // view and bound.
        drawer.scrollToPosition(drawer.getAdapter().getItemCount() - 1);
        settle(2);
        withText(drawer, str(R.string.feedback_text)).performClick();
        settle(4);
        Intent next = nextStarted(main);
        assertEquals(FeedBackMenuActivity.class.getName(), next.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(FeedBackMenuActivity.class, next).setup().get();
        send(form, "The stream stops after a minute", "listener@mail.example");

        SmtpStubServer.Message mail = awaitMail();
        // The mail goes to the address held in R.string.email_recipient and to no other recipient.
        assertEquals(List.of(str(R.string.email_recipient)), mail.recipients);
        String body = body(mail);
        assertTrue(body, body.contains("The stream stops after a minute"));
        assertTrue(body, body.contains("listener@mail.example"));
        assertEquals(str(R.string.thank_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test public void theRateUsDislikeOpensTheTopicsFormAndChosenTopicsGoIntoTheMail() throws Exception {
        MainActivity main = start(MainActivity.class);
        fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelper rateUs =
                org.koin.java.KoinJavaComponent.get(fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelper.class);
        rateUs.showRateUsDialog(main, false);
        settle(2);
        android.app.Dialog rate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btnDislike).performClick();
        settle(2);
        Intent next = nextStarted(main);
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        settle(4);
        RecyclerView topics = form.findViewById(R.id.recycler_complain);
        // hint_4 is tapped twice, which toggles it off, so only hint_2 reaches the body, followed
        // by a semicolon.
        withText(topics, str(R.string.hint_2_feedback)).performClick();
        withText(topics, str(R.string.hint_4_feedback)).performClick();
        withText(topics, str(R.string.hint_4_feedback)).performClick();
        EditText message = form.findViewById(R.id.editText_feedback);
        message.append("Ads between every song");
        // A null message keeps the text typed above, so the body holds the chosen topic followed
        // by the typed text.
        send(form, null, "listener@mail.example");

        String body = body(awaitMail());
        assertTrue(body, body.contains(str(R.string.hint_2_feedback) + ";"));
        assertFalse(body, body.contains(str(R.string.hint_4_feedback)));
        assertTrue(body, body.contains("Ads between every song"));
        assertTrue(body, body.contains("listener@mail.example"));
        assertEquals(str(R.string.thank_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test public void invalidAddressOrBlankMessageShowsTheErrorAndSendsNothing() {
        FeedBackMenuActivity form = start(FeedBackMenuActivity.class);
        // An address without a dot after the @ shows the address error and leaves the form open.
        send(form, "The stream stops after a minute", "listener@mail");
        assertEquals(View.VISIBLE, form.findViewById(R.id.item_error_email).getVisibility());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.edit_text_email)).setText("listener@mail.example");
        assertEquals("the error goes once the address is mended", View.GONE,
                form.findViewById(R.id.item_error_email).getVisibility());
        // A message of only spaces and newlines is treated as blank and refused with a toast.
        send(form, " \n  \n ", null);
        assertEquals(str(R.string.incorrect_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // Background sends would need time to arrive, so the test waits before checking that the
        // server received nothing.
        settle(6);
        assertTrue(StubServers.smtp().getMessages().isEmpty());
    }

    @Test public void aSecondSendWithin24HoursIsRefusedAndAfterThemGoesOut() throws Exception {
        // The last send is 23 hours ago, inside the 24-hour window, so this send is refused.
        PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis() - 23 * HOUR);
        FeedbackActivity form = start(FeedbackActivity.class);
        send(form, "Please add more jazz", "listener@mail.example");
        assertEquals(str(R.string.one_feedback_day), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        settle(6);
        assertTrue(StubServers.smtp().getMessages().isEmpty());

        // At 25 hours the window has passed; the fields still hold the earlier text, so a tap
        // alone sends it.
        PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis() - 25 * HOUR);
        form.findViewById(R.id.buttonOk).performClick();
        assertTrue(body(awaitMail()).contains("Please add more jazz"));
        // A successful send stores the current time as the new last-feedback time.
        assertTrue("the send starts a new day", System.currentTimeMillis() - PreferenceUtils.getTimeLastFeedback() < HOUR);
    }

    /** Types what is given (null leaves a field as it is) and taps the send button. */
    private static void send(Activity form, String message, String address) {
        if (message != null) ((EditText) form.findViewById(R.id.editText_feedback)).setText(message);
        if (address != null) ((EditText) form.findViewById(R.id.edit_text_email)).setText(address);
        form.findViewById(R.id.buttonOk).performClick();
        settle(1);
    }

    private static SmtpStubServer.Message awaitMail() throws InterruptedException {
        // Polls for up to 100 × 100 ms, 10 seconds, stopping as soon as a message arrives.
        for (int i = 0; i < 100 && StubServers.smtp().getMessages().isEmpty(); i++) Thread.sleep(100);
        List<SmtpStubServer.Message> mails = StubServers.smtp().getMessages();
        // Exactly one mail is expected; a duplicate send fails here.
        assertEquals("mails the stub server received", 1, mails.size());
        return mails.get(0);
    }

    /** The decoded text of the mail as the stub server received it. */
    private static String body(SmtpStubServer.Message mail) throws Exception {
        // The raw data the server received is parsed as a MIME message so that transfer encoding
        // is undone before text checks.
        MimeMessage parsed = new MimeMessage(Session.getInstance(new Properties()),
                new ByteArrayInputStream(mail.data.getBytes(StandardCharsets.UTF_8)));
        return parsed.getContent().toString();
    }

    /**
     * Returns the direct child (the row) that contains a view showing the text, so a click lands
     * on the row rather than on an inner view.
     */
    private static View withText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search through the view tree, returning the first TextView whose text equals the
     * string, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String str(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    /**
     * Moving the cursor to the start, the end and back after a topic tap and typing must leave the
     * message text unchanged.
     */
    @Test public void tappingBeforeTheTypedMessageAddsNoBlankLines() {
        FeedbackActivity form = start(FeedbackActivity.class);
        settle(2);
        withText(form.findViewById(R.id.recycler_complain), str(R.string.hint_2_feedback)).performClick();
        EditText message = form.findViewById(R.id.editText_feedback);
        message.append("Ads between every song");
        String typed = message.getText().toString();
        message.setSelection(0);
        message.setSelection(message.length());
        message.setSelection(0);
        assertEquals(typed, message.getText().toString());
    }
}
