/*
 * Holds the splash screen until two background steps have finished, with an 8-second fallback
 * timer. The steps are a first-run country lookup and an interstitial ad. Three flags record which
 * steps are done. Each callback calls startChooseScreen, which opens the home screen once both the
 * request flag and the ad flag are set, or once the timer has fired. The timer is posted on a
 * main-looper Handler and cleared both on navigation and in onDestroy.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker;
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper;
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData;
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeUtilKt;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.VolumeUtils;

public class ActivitySplash extends BaseActivity {

    /**
     * Each flag starts false, is set true when its step finishes, and is never reset.
     */
    private Boolean flagRequest = false;
    private Boolean flagAd = false;
    private Boolean flagHandler = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only on the first run does this ask the server for the user's country, and either success or
     * error counts as done. On later launches the request flag is set at once without calling
     * startChooseScreen, so navigation then waits for the ad callback or the timer.
     */
    private void setCountry() {
        if (PreferenceUtils.getFirstLocalCountry()) {
            new RequestMaker(this).getUserCountry(new RequestMaker.CallBackUserCountry() {
                @Override
                public void error(String s) {
                    flagRequest = true;
                    startChooseScreen();
                }

                @Override
                public void successfully(String value) {
                    // The first-run flag is cleared only on success, so a failed lookup is tried
                    // again on the next launch.
                    PreferenceUtils.setFirstLocalCountry(false);
                    PreferenceUtils.setLocalCountry(value);
                    flagRequest = true;
                    startChooseScreen();
                }
            });
        } else {
            flagRequest = true;
        }
    }

    private void startChooseScreen() {
        // Example: the country request finishes at 1s and the ad at 3s, so navigation happens at
        // 3s. If the ad never reports, the timer navigates at 8s anyway.
        if ((flagAd && flagRequest) || flagHandler) {
            // Removing pending callbacks keeps the fallback timer from navigating a second time
            // after the normal path has already done so.
            handler.removeCallbacksAndMessages(null);
            IntentHelper.navigateHome(ActivitySplash.this);
        }
    }

    private void startHandler() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flagHandler = true;
                startChooseScreen();
            }
        }, 8000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode setting is applied before super.onCreate, so the theme is in effect when
        // the activity is created.
        ThemeUtilKt.setNightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Initialized before setCountry, which reads and writes these preferences.
        PreferenceUtils.init(this);
        EventUtil.sendEvent(this, "Splash_opened");

        VolumeUtils.INSTANCE.setStartVolume(this);
        LanguageData.INSTANCE.changeSystemLanguage(this);

        setCountry();
        startHandler();

        AdsSupport.INSTANCE.showInterWhenLoaded(this,loaded -> {
            flagAd = true;
            startChooseScreen();
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending fallback so it cannot navigate after the screen has been destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventUtil.sendEvent(this, "Splash_close");
    }
}
