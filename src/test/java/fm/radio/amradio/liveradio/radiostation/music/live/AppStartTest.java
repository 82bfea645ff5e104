/*
 * Launches the splash screen in a fresh App and checks which activity it starts next. On a first
 * launch that is onboarding, reached after the ad layer's init state, with the looked-up country
 * stored in preferences. When the first-launch flag was cleared beforehand, it is the main screen.
 * Both tests read the intent the splash started once start() has let the main looper and
 * background threads settle.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.OnBoardingActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import org.junit.Test;

public class AppStartTest extends AppTestBase {
    @Test public void firstLaunchGoesFromSplashThroughTheAdLayerToOnboarding() {
        Intent next = nextStarted(start(SplashActivity.class));
        assertNotNull("the splash moved on after the ads' init state", next);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the first launch stored the country the lookup answers", "Germany", PreferenceUtils.getLocalCountry());
    }

    @Test public void laterLaunchGoesToTheMainScreen() {
        // The flag is written before the splash exists, so the store is initialised here first;
        // AppTestBase drops it after every test. The flag must read false before start() runs the
        // splash's routing.
        PreferenceUtils.init(org.robolectric.RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        Intent next = nextStarted(start(SplashActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
