package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;

/** Touches a view as a finger does and checks that a screen's controls can be seen and reached. */
final class Touches {
    private Touches() {}

    /** Presses and lifts a finger at the view's centre; fails unless the view is shown whole on its window and the
     *  press reaches it (not covered by another control). */
    static void tap(View v) {
        assertPlaced(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = v.getRootView();
        assertTrue(name(v) + " lies on the top window, not under a dialog", window == topWindow());
        window.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(name(v) + " is reached by a touch at its centre", v.isPressed());
        window.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        AppTestBase.settle(4);
        frames(window);
    }

    /** Draws the window frame by frame, as the screen does: a drawer's or a panel's slide moves on as it is drawn. */
    static void frames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 8; i++) { window.draw(canvas); AppTestBase.settle(1); }
    }

    /** The shown view with the given id; a page of a pager may hold hidden views with the same id. */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** The window a finger touches: the last one added of those shown. */
    static View topWindow() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<?> windows = (java.util.List<?>) views.get(global.getMethod("getInstance").invoke(null));
            for (int i = windows.size() - 1; i >= 0; i--) if (((View) windows.get(i)).isShown()) return (View) windows.get(i);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Every control and text shown on the window has a size, and lies on the window unless it scrolls or slides. */
    static void assertUsable(View window) {
        check(window, window, false);
    }

    private static void check(View v, View window, boolean moves) {
        if (!v.isShown()) return;
        if (v.isClickable() || v instanceof TextView && ((TextView) v).length() > 0) {
            if (moves) assertTrue(name(v) + " has a size", v.getWidth() > 0 && v.getHeight() > 0);
            else assertPlaced(v);
        }
        if (v instanceof ViewGroup) {
            boolean childrenMove = moves || v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.core.widget.NestedScrollView
                    || v instanceof android.widget.ScrollView || v instanceof android.widget.HorizontalScrollView || v instanceof androidx.viewpager.widget.ViewPager
                    || v instanceof com.sothree.slidinguppanel.SlidingUpPanelLayout || v instanceof androidx.drawerlayout.widget.DrawerLayout;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(((ViewGroup) v).getChildAt(i), window, childrenMove);
        }
    }

    private static void assertPlaced(View v) {
        assertTrue(name(v) + " is shown", v.isShown());
        assertTrue(name(v) + " has a size", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        assertTrue(name(v) + " lies on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
    }

    static String name(View v) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        try { return v.getResources().getResourceEntryName(v.getId()) + text; }
        catch (RuntimeException noName) { return v.getClass().getSimpleName() + text; }
    }
}
