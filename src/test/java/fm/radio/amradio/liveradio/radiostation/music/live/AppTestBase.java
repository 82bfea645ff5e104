package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every test gets a new App (Robolectric), the stub servers on this machine and the androidx.startup provider. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    @Before public void startHost() {
        StubServers.startAll();
        Robolectric.setupContentProvider(InitializationProvider.class,
                "fm.radio.amradio.liveradio.radiostation.music.live.androidx-startup");
    }

    /** The next test's App starts clean: Koin stopped, and the app's static stores (kept by the test class loader)
     *  dropped so that they are made again from the new App. */
    @After public void stopKoin() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        Class<?> single = fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle.class;
        java.lang.reflect.Field instance = single.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field prefs = fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils.class
                .getDeclaredField("preferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /** Runs the main looper with the clock moving on, and lets background threads answer. */
    protected static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try { Thread.sleep(30); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    protected static <A extends Activity> A start(Class<A> cls) {
        A a = Robolectric.buildActivity(cls).setup().get();
        settle(20);
        return a;
    }

    protected static Intent nextStarted(Activity a) { return shadowOf(a).getNextStartedActivity(); }
}
