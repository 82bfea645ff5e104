package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.radio.slidingpannel.SlidingUpPanelLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio;
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.CarModeActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedbackActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.HomeActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.OnBoardingActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Onboarding, language, theme, autoplay, car mode, rate-us and shortcuts, from the screens a user sees. */
public class OnboardingAndSettingsTest extends AppTestBase {


    /** No activity of this test acts in the next; the night mode is process-wide in AppCompat: back to the system's. */
    @After public void cleanUp() {
        PremiumTest.destroyAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ValueAnimator.setDurationScale(1f);
    }

    @Test public void firstLaunchShowsTheOnboardingSlidesThenGoesOn() {
        Activity onboarding = PremiumTest.launch(nextStarted(PremiumTest.startApp()));
        assertTrue(onboarding instanceof OnBoardingActivity);
        int[] titles = {R.string.on_board_first_title, R.string.on_board_second_title, R.string.on_board_third_title};
        for (int title : titles) {
            assertTrue(shownTexts(onboarding.getWindow().getDecorView()).contains(onboarding.getString(title)));
            PremiumTest.click(onboarding, "onBoardPageBtn");
        }
        assertEquals(AdaptyPaywallActivity.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        assertFalse("the next start skips the onboarding", PreferenceUtils.isFirstLaunch());
    }

    @Test public void languageChoiceRestartsInThatLanguage() {
        MainActivity main = startMain();
        clickDrawer(main, R.string.language_drawer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        findRowWithText(dialog.getWindow().getDecorView(), main.getString(R.string.language_de)).findViewById(R.id.check_box).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();

        Intent restart = nextStarted(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("de", PreferenceUtils.getLanguage());
        Activity splash = PremiumTest.launch(restart);
        assertEquals("de", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test public void darkModeSwitchChangesTheThemeAndItStaysAfterARestart() {
        MainActivity main = startMain();
        clickDrawer(main, R.string.night_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Activity splash = PremiumTest.startApp();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, splash.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test public void autoplayOffersTheLastStationOnTheNextStartAndPlaysIt() {
        storeLastStation("Morning FM", true);
        MainActivity main = (MainActivity) launchWithoutAnimations(nextStarted(laterStart()));
        assertSwitchOn(main, R.string.autoplay, true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Morning FM", ((TextView) prompt.findViewById(R.id.text_name_station)).getText().toString());

        settle(12);
        assertFalse(prompt.isShowing());
        assertEquals(RadioPlayService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(PremiumTest.startedScreens().contains(MainActivity.class.getName()));
    }

    @Test public void carModeOpensItsScreenAndPlaysFromIt() {
        storeLastStation("Car Test FM", false);
        MainActivity main = startMain();
        clickDrawer(main, R.string.car_mode);
        Activity car = PremiumTest.launch(nextStarted(main));
        assertTrue(car instanceof CarModeActivity);
        assertEquals("Car Test FM", PremiumTest.text(car, "text_name_station"));

        PremiumTest.click(car, "btn_play");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RadioPlayService.class.getName(), service.getComponent().getClassName());
    }

    /** On the first launch the prompt comes at the second collapse of the player on the home screen (HomeActivity, which
     *  the alarm screen opens); a like asks Play for the in-app review flow. Here no signed Play Store app is installed,
     *  so the review library answers that request with its error, which the app logs. */
    @Test public void rateUsShowsWhenItsCounterSaysSoAndALikeOpensTheReviewFlow() {
        storeLastStation("Rate FM", false);
        Activity home = PremiumTest.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class), 5);
        SlidingUpPanelLayout panel = home.findViewById(R.id.sliding_layout);
        for (int collapse = 1; collapse <= 2; collapse++) {
            assertNull("no prompt before the second collapse", dialogWith(R.id.btnLike));
            panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            drawFrames(home);
            panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            drawFrames(home);
        }
        Dialog rate = dialogWith(R.id.btnLike);
        assertNotNull(rate);
        rate.findViewById(R.id.btnLike).performClick();
        settle(2);
        assertFalse(rate.isShowing());
        List<String> reviewLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RateUsHandlerTAG")) reviewLog.add(item.msg);
        assertTrue(reviewLog.toString(), reviewLog.stream().anyMatch(m -> m.startsWith("openRateUsGoogleForm error")));
    }

    @Test public void eachShortcutOpensItsScreen() {
        storeLastStation("Shortcut FM", false);
        PremiumTest.startApp();
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(3, shortcuts.size());
        for (ShortcutInfo shortcut : shortcuts) {
            Intent[] intents = shortcut.getIntents();
            assertEquals(SplashActivity.class.getName(), intents[0].getComponent().getClassName());
            MainActivity main = (MainActivity) PremiumTest.launch(intents[intents.length - 1]);
            drawFrames(main);
            TabLayout tabs = main.findViewById(R.id.tabs);
            String tab = tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
            SlidingUpPanelLayout.PanelState panel = ((SlidingUpPanelLayout) main.findViewById(R.id.sliding_layout)).getPanelState();
            String label = shortcut.getShortLabel().toString();
            if (label.equals(main.getString(R.string.shortcut_countries))) {
                assertEquals(main.getString(R.string.countries), tab);
            } else {
                assertEquals(label, main.getString(R.string.tab_local), tab);
                assertEquals(label, label.equals(main.getString(R.string.shortcut_player)), panel == SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }

    // --- rules and branches the jobs rest on ---

    /** The dialog marks the stored language; cancel drops a new choice and nothing restarts. */
    @Test public void theLanguageDialogMarksTheStoredLanguageAndCancelKeepsIt() {
        MainActivity main = startMain();
        PreferenceUtils.setLanguage("ca");
        clickDrawer(main, R.string.language_drawer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();

        assertTrue(((CheckBox) findRowWithText(root, main.getString(R.string.language_ca)).findViewById(R.id.check_box)).isChecked());
        findRowWithText(root, main.getString(R.string.language_de)).findViewById(R.id.check_box).performClick();
        dialog.findViewById(R.id.bnt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ca", PreferenceUtils.getLanguage());
        assertNull(nextStarted(main));
    }

    /** With the system in night mode the switch starts on, and a press turns the app to day, kept for the next start. */
    @Config(qualifiers = "+night")
    @Test public void underASystemNightTheSwitchTurnsTheAppToDay() {
        MainActivity main = startMain();
        assertSwitchOn(main, R.string.night_mode, true);
        clickDrawer(main, R.string.night_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        PremiumTest.startApp();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** The prompt's cancel stops the countdown, so nothing plays; with the drawer's switch turned off no prompt comes. */
    @Test public void autoplayIsCancelledByThePromptAndOffByTheSwitch() {
        storeLastStation("Morning FM", true);
        MainActivity main = (MainActivity) launchWithoutAnimations(nextStarted(laterStart()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_cancel).performClick();
        settle(12);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        clickDrawer(main, R.string.autoplay);
        assertFalse(PreferenceUtils.getAutoPlay());
        ShadowDialog.reset();
        launchWithoutAnimations(nextStarted(laterStart()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Back on the car screen leaves car mode for the main screen; out of car mode a back asks for stars when a rating
     *  is due, four or more send to the store, fewer to feedback; and a new start never comes back in car mode. */
    @Test public void carModeEndsOnBackAndOnTheNextStart() {
        MainActivity main = startMain();
        clickDrawer(main, R.string.car_mode);
        Activity car = PremiumTest.launch(nextStarted(main));
        car.onBackPressed();
        settle(2);
        assertFalse(PreferenceUtils.getCarMode());
        assertEquals(MainActivity.class.getName(), nextStarted(car).getComponent().getClassName());
        assertEquals("market://details?id=" + car.getPackageName(), rateOnBack(car, R.id.star4).getDataString());
        assertEquals(FeedbackActivity.class.getName(), rateOnBack(car, R.id.star3).getComponent().getClassName());

        PreferenceUtils.setCarMode(true);
        PremiumTest.startApp();
        assertFalse(PreferenceUtils.getCarMode());
    }

    /** The drawer's "Rate us": a like opens the store page (not the in-app review); a dislike thanks and asks for feedback. */
    @Test public void theMenusRateDialogSendsALikeToTheStoreAndADislikeToFeedback() {
        MainActivity main = startMain();
        clickDrawer(main, R.string.rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLike).performClick();
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        clickDrawer(main, R.string.rate);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btnDislike).performClick();
        assertFalse(second.isShowing());
        assertEquals(main.getString(R.string.thank_you_for_your_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    // --- helpers of this class ---

    /** A back when a rating is due (every third check), a star and OK in the dialog that comes: what that opens. */
    static Intent rateOnBack(Activity a, int star) {
        PreferenceUtils.checkNeedShowRate();
        PreferenceUtils.checkNeedShowRate();
        a.onBackPressed();
        Dialog rate = dialogWith(R.id.btnOk);
        assertNotNull(rate);
        rate.findViewById(star).performClick();
        rate.findViewById(R.id.btnOk).performClick();
        assertFalse(rate.isShowing());
        return nextStarted(a);
    }

    /** The showing dialog that holds a view with this id. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    static MainActivity startMain() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        return (MainActivity) PremiumTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), 20);
    }

    /** The station the player stores as selected, and (played) as last listened to. */
    static void storeLastStation(String name, boolean played) {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        ItemRadio station = new ItemRadio("1", name, "", "http://127.0.0.1/test-stream", "Pop");
        PreferenceUtils.setLastSelected(station);
        if (played) PreferenceUtils.setLastListening(station);
    }

    /** A start from the launcher after the first one. */
    static Activity laterStart() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.setFirstLaunch(false);
        return PremiumTest.startApp();
    }

    static void clickDrawer(MainActivity main, int titleRes) {
        View row = drawerRow(main, titleRes);
        assertNotNull(main.getString(titleRes), row);
        row.performClick();
        settle(3);
    }

    /** The drawer's row with that title, scrolled into view. */
    static View drawerRow(MainActivity main, int titleRes) {
        RecyclerView nav = main.findViewById(R.id.recycler_nav_view);
        View row = findRowWithText(nav, main.getString(titleRes));
        if (row == null) {
            nav.scrollToPosition(nav.getAdapter().getItemCount() - 1);
            settle(1);
            row = findRowWithText(nav, main.getString(titleRes));
        }
        return row;
    }

    static void clickText(View root, String text) {
        findText(root, text).performClick();
        settle(3);
    }

    static void assertSwitchOn(MainActivity main, int titleRes, boolean on) {
        View row = drawerRow(main, titleRes);
        android.widget.ImageView sw = row.findViewById(R.id.img_switch);
        int expected = on ? R.drawable.ic_prem_switch_on : R.drawable.ic_prem_switch_off;
        assertEquals(main.getString(titleRes), expected, shadowOf(sw.getDrawable()).getCreatedFromResId());
    }

    /** Robolectric runs a running animation's frames to its end at once, moving the clock with them, which would
     *  end the prompt's five seconds before the test looks: animations off, as a device's developer setting can. */
    static Activity launchWithoutAnimations(Intent intent) {
        ValueAnimator.setDurationScale(0f);
        return PremiumTest.launch(intent, 1);
    }

    /** The sliding panel moves in its draw passes, which Robolectric runs only when asked. */
    static void drawFrames(Activity a) {
        Touches.frames(a.getWindow().getDecorView());
    }

    /** The list row (the child of a RecyclerView) that shows the text. */
    static View findRowWithText(View root, String text) {
        View v = findText(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Turning the device re-creates the car screen: the home page it restores stays the only one. */
    @Test public void theCarScreenTurnedKeepsOneHomePage() {
        storeLastStation("Car Test FM", false);
        org.robolectric.android.controller.ActivityController<CarModeActivity> car =
                org.robolectric.Robolectric.buildActivity(CarModeActivity.class).setup();
        settle(4);
        car.recreate();
        settle(4);
        assertEquals(1, car.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_container).count());
    }

    /** A tap on the box of the language already chosen leaves that box checked. */
    @Test public void tappingTheChosenLanguagesBoxKeepsItChecked() {
        MainActivity main = startMain();
        PreferenceUtils.setLanguage("ca");
        clickDrawer(main, R.string.language_drawer);
        CheckBox ca = findRowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.language_ca))
                .findViewById(R.id.check_box);
        ca.performClick();
        assertTrue(ca.isChecked());
    }

    /** On the menu screen, the premium switch of a row made again from the night mode row opens the paywall and leaves
     *  the theme alone. */
    @SuppressWarnings("unchecked")
    @Test public void aReboundPremiumSwitchOpensThePaywallNotTheTheme() {
        Activity menu = PremiumTest.launch(new Intent(RuntimeEnvironment.getApplication(), fm.radio.amradio.liveradio.radiostation.music.live.activities.DrawerActivity.class));
        RecyclerView rows = menu.findViewById(R.id.drawer_recyclerview);
        RecyclerView.ViewHolder nightRow = rows.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(nightRow, 0);
        int night = AppCompatDelegate.getDefaultNightMode();
        nightRow.itemView.findViewById(R.id.img2_drawer).performClick();
        settle(3);
        assertEquals(night, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(dialogWith(R.id.priceText));
    }
}
