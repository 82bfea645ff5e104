package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric creates App and launches SplashActivity, then follows each activity the app starts,
 * printing every screen (activity, visible texts and ids, each view's size and place) and writing a PNG of it under target/screenshots/.
 * Where a screen waits for the user (the onboarding's next button, a paywall's close), it presses the button a
 * user would, as named in FOLLOW below. AppTestBase starts the stub servers and the providers, as for a test. Not picked up by "mvn test" (its name doesn't end in Test).
 * Run: mvn -q test-compile exec:exec@run-app
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {
    /** Buttons a user presses to go on from a screen that waits, by id name, tried in this order. */
    static final String[] FOLLOW = {"btn_next", "next", "btnNext", "onBoardPageBtn", "btn_close", "close", "iv_close", "btnClose"};

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        StubServers.stopAll();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test public void launch() throws Exception {
        Intent next = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        java.util.ArrayDeque<Activity> stack = new java.util.ArrayDeque<>();
        int step = 1;
        for (; step <= 10 && next != null; step++) {
            Activity a = Robolectric.buildActivity(activityClass(next), next).setup().get();
            stack.push(a);
            settle(30);
            show(a, step);
            Intent started = startedByApp();
            int presses = 0;
            for (int tries = 0; started == null && tries < FOLLOW.length; tries++) {
                View b = find(a, FOLLOW[tries]);
                if (b != null && b.isShown()) {
                    System.out.println("=== press #" + FOLLOW[tries]);
                    b.performClick();
                    settle(30);
                    started = startedByApp();
                    tries = -1;
                    if (started == null && a.isFinishing()) break;
                    if (started == null) show(a, step + "." + ++presses);
                }
            }
            // a screen that closed with a result hands it back to the one that started it, as Android does
            while (started == null && a.isFinishing() && stack.size() > 1) {
                stack.pop();
                Activity prev = stack.peek();
                System.out.println("=== back to " + prev.getClass().getSimpleName());
                shadowOf(prev).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                settle(30);
                started = startedByApp();
                a = prev;
            }
            next = started;
        }
        // the main screen once more with the player open, as a tap on the mini player opens it
        View bar = find(stack.peek(), "lyt_collapse");
        if (bar != null && bar.isShown()) {
            System.out.println("=== press #lyt_collapse");
            bar.performClick();
            settle(30);
            show(stack.peek(), step);
        }
    }

    /** The next activity any screen of the app started, skipping nothing. */
    static Intent startedByApp() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent i) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : a.findViewById(id);
    }

    static void show(Activity a, Object step) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("=== screen " + step + ": " + a.getClass().getName() + " ===");
        dump(root, 0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + step + "-" + a.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fos); }
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }

    static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        try { if (v.getId() != View.NO_ID) id = " #" + v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException generatedId) { /* ids from View.generateViewId() have no name */ }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1] + "]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
