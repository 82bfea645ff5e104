package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwner;
import fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/** Every test gets a new App (Robolectric), with the manifest's content providers, and the stub servers on this machine. */
@RunWith(AppTestBase.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /** Robolectric's runner, installing the manifest's content providers (androidx.startup, Picasso, the Facebook SDK's
     *  init provider) before App.onCreate, as Android does. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError { super(testClass); }

        @Override protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrapped);
        }

        /** The stub servers (and the Gson they hand out) are loaded once for the JVM, not once a sandbox, so a test
         *  in another graphics mode's sandbox finds the servers that already hold the ports. */
        @Override protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage(StubServers.class.getPackage().getName()).doNotAcquirePackage("com.google.gson").build();
        }
    }

    @Before public void startHost() {
        StubServers.startAll();
        // androidx.startup runs its initializers once a JVM: the process lifecycle (App.isAppInForeground) is made to
        // follow this test's App with no activity started yet, as in a new process.
        Object process = ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, process, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, process, "pauseSent", true);
        set(ProcessLifecycleOwner.class, process, "stopSent", true);
        ProcessLifecycleOwner.init$lifecycle_process_release(RuntimeEnvironment.getApplication());
    }

    static void set(Class<?> c, Object on, String field, Object value) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(on, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next test's App starts clean: Koin stopped, and the app's static stores (kept by the test class loader)
     *  dropped so that they are made again from the new App. */
    @After public void stopKoin() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        set(fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle.class, null, "instance", null);
        set(fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService.class, null, "instance", null);
        set(fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils.class, null, "preferences", null);
        // the one-click-a-second guard; Robolectric's clock starts again each test
        set(Class.forName("fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtilsKt"), null, "timestampLastClick", 0L);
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
