/*
 * Runs the app's startup setup on a splash screen and then opens the home screen once. Three
 * separate signals feed one gate: the first-run country lookup, the interstitial ad callback and
 * an 8-second timer. Each signal sets its flag and calls startChooseScreen. That method navigates
 * when both the ad and the country steps are done, or when the timer has fired, whichever comes
 * first.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker;
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper;
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData;
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode;
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Shortcut;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.VolumeUtils;

import kotlin.Unit;

public class ActivitySplash extends BaseActivity {

    private Boolean flagRequest = false;
    private Boolean flagAd = false;
    private Boolean flagHandler = false;
    /**
     * Three callbacks can each reach the gate, so this flag keeps home from being opened more than
     * once.
     */
    private Boolean flagNavigated = false;

    private void initShortcut() {
        // App shortcuts are only created on Android 7.1 (API 25) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Shortcut shortCut = new Shortcut();
            shortCut.createShortCuts(ActivitySplash.this);
        }
    }


    /**
     * The lookup runs only while the first-run flag is set. An error leaves that flag set, so the
     * lookup is retried on the next launch, but it still counts as done so startup isn't blocked.
     */
    private void setCountry() {
        if (PreferenceUtils.getFirstLocalCountry()) {
            new RequestMaker(ActivitySplash.this).getUserCountry(new RequestMaker.CallBackUserCountry() {
                @Override
                public void error(String err) {
                    flagRequest = true;
                    startChooseScreen();
                }

                @Override
                public void successfully(String countryCode) {
                    PreferenceUtils.setFirstLocalCountry(false);
                    PreferenceUtils.setLocalCountry(countryCode);
                    PreferenceUtils.setUserCountry(countryCode);
                    flagRequest = true;
                    startChooseScreen();
                }
            });
        } else {
            // No lookup is needed, so the step is marked done without calling the gate; the ad
            // callback or the timer will call it later.
            flagRequest = true;
        }
    }

    // Opens home once both the ad and the country request are done, or when the timeout has passed.
    private void startChooseScreen() {
        // For example, if the ad finishes first while the request is still pending, nothing
        // happens until the request returns or 8000 ms pass.
        if (!flagNavigated && ((flagAd && flagRequest)||flagHandler)) {
            flagNavigated = true;
            IntentHelper.navigateHome(ActivitySplash.this);
        }
    }

    private void startHandler() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                flagHandler = true;
                startChooseScreen();
            }
        }, 8000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PreferenceUtils.init(this);
        EventUtil.sendEvent(this, "Splash_opened");
        VolumeUtils.INSTANCE.setStartVolume(this);
        LanguageData.INSTANCE.changeSystemLanguage(this);
        PreferenceUtils.setAppStart(true);
        new CarMode(this).setUpConfiguration();
        // Must run before the ad callback can arrive, since its else branch sets the request flag
        // at once.
        setCountry();
        startHandler();
        // The callback marks the ad step as done, whether an ad was shown or not.
        AdsSupport.INSTANCE.showInterWhenLoaded(this, () -> {
            flagAd = true;
            startChooseScreen();
            return Unit.INSTANCE;
        });
        initShortcut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.sendEvent(this, "Splash_close");
    }
}
