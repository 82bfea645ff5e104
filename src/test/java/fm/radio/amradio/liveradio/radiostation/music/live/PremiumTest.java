/*
 * Robolectric tests of the paid screens and the premium flag. Screens start from intents through
 * launch, views are found and clicked by resource name, and texts and toasts are read after
 * settling a number of rounds. Purchase state is the Prem row, read and written through the
 * database's premDao on the IO dispatcher with runBlocking. App.Companion.isPremium is expected to
 * be the inverse of the row's prIdNeeded. Every launched controller goes into a static list that
 * is destroyed after each test.
 */
package fm.radio.amradio.liveradio.radiostation.music.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement;
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase;
import com.lanlevio.language.translator.free.speak.translate.database.Prem;
import com.tordazo.supremo.supremo.model.SupremoData;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.models.ActionShowPrem;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.SplashActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.paywalls.onboarding.OnboardingPaywallActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.PremDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.christmas.ChristmasSaleDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.DialogSale;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.PremDialogFirst;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.PremDialogSecond;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.PremDialogThird;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.PremiumDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.ContinueActivity;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Adapty paywalls on the stand-in store, and the premium flag kept by the stored Prem row. */
public class PremiumTest extends AppTestBase {

    @Test public void firstLaunchPaywallShowsStorePricesAndClosingGoesThroughTheDiscountToMain() {
        Activity onboarding = launch(nextStarted(startApp()));
        // Three clicks pass the three onboarding slides, after which the onboarding screen starts
        // the paywall.
        for (int slide = 0; slide < 3; slide++) click(onboarding, "onBoardPageBtn");

        Activity paywall = launch(nextStarted(onboarding));
        assertEquals(AdaptyPlacement.ONBOARDING.getId(), paywall.getIntent().getStringExtra("extra_placement_id"));
        assertEquals("4.99 usd per week", text(paywall, "tv_week_price"));
        assertEquals("39.99 usd per year", text(paywall, "tv_year_price"));

        click(paywall, "btn_close");
        // The discount screen is started for a result, so it is read from the for-result queue.
        Intent discountIntent = shadowOf(paywall).getNextStartedActivityForResult().intent;
        Activity discount = launch(discountIntent);
        assertEquals(AdaptyPlacement.DISCOUNT.getId(), discountIntent.getStringExtra("extra_placement_id"));
        assertTrue(text(discount, "dialogDescription"), text(discount, "dialogDescription").contains("39.99 USD"));

        click(discount, "btn_close");
        assertTrue(discount.isFinishing());
        // Robolectric does not return results on its own, so the discount screen's result code is
        // handed to the paywall by hand; only then does the paywall finish and open the main
        // screen.
        shadowOf(paywall).receiveResult(discountIntent, shadowOf(discount).getResultCode(), null);
        assertTrue(startedScreens().contains(MainActivity.class.getName()));
        assertTrue(paywall.isFinishing());
        assertFalse(App.Companion.isPremium());
    }

    @Test public void restoreAndPurchaseEndUnpaidWithTheCodesMessage() throws Exception {
        settle(3);
        Activity paywall = launch(paywallIntent(AdaptyPlacement.ONBOARDING));
        click(paywall, "btn_restore");
        // Restore reports that nothing was found through a toast with this string.
        assertEquals(paywall.getString(R.string.no_purchase_yet), ShadowToast.getTextOfLatestToast());

        // the store stand-in closes the purchase sheet: nothing is bought and nothing restarts
        click(paywall, "btn_continue");
        // The paywall stays open and starts nothing, and the stored row still needs a purchase.
        assertFalse(paywall.isFinishing());
        assertNull(nextStarted(paywall));
        assertFalse(App.Companion.isPremium());
        assertTrue(prem().getPrIdNeeded());
    }

    @Test public void premiumFollowsTheStoredRow() throws Exception {
        settle(3);
        // A row with prIdNeeded false is paid: both the app flag and SupremoData's flag turn true,
        // and both turn back with a true row.
        setPrem(new Prem(false));
        assertTrue(App.Companion.isPremium());
        assertTrue(SupremoData.Companion.getPremApp());
        setPrem(new Prem(true));
        assertFalse(App.Companion.isPremium());
        assertFalse(SupremoData.Companion.getPremApp());
    }

    /** The purchase check at start rewrites the row from what the store owns: a paid row it cannot back is undone. */
    @Test public void theStartsPurchaseCheckUndoesAPaidRowTheStoreDoesNotBack() throws Exception {
        // The row is written before the app settles, so premium shows until the start-up check
        // rewrites the row to need a purchase.
        setPrem(new Prem(false));
        assertTrue(App.Companion.isPremium());
        settle(3);
        assertTrue(prem().getPrIdNeeded());
        assertFalse(App.Companion.isPremium());
    }

    /** A premium user's onboarding ends on the main screen without a paywall, and the drawer has no "No ads" row. */
    @Test public void aPremiumUserSkipsThePaywallAndTheNoAdsRow() throws Exception {
        Activity onboarding = launch(nextStarted(startApp()));
        // The row is made paid while the slides are still showing, so the last slide's click sees
        // premium and goes straight to MainActivity.
        setPrem(new Prem(false));
        for (int slide = 0; slide < 3; slide++) click(onboarding, "onBoardPageBtn");
        Intent next = nextStarted(onboarding);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) launch(next);
        // findText gives null when no view in the drawer's list shows the no_ads string.
        assertNull(OnboardingAndSettingsTest.findText(main.findViewById(R.id.recycler_nav_view), main.getString(R.string.no_ads)));
    }

    /** Before Adapty has answered, a placement falls back to its own design, which still shows the store's prices. */
    @Test public void aPaywallOpenedBeforeAdaptyAnsweredUsesThePlacementsOwnDesign() {
        Activity paywall = launch(paywallIntent(AdaptyPlacement.ONBOARDING));
        // The one-time button and its price show the placement's own layout was inflated with the
        // store's prices.
        assertNotNull(find(paywall, "btn_forever"));
        assertEquals("59.99 USD", text(paywall, "tv_price_one_time"));
    }

    /** From the drawer's "No ads": the in-app paywall, then on close the discount one, then back where the user was. */
    @Test public void theDrawersPaywallClosesThroughTheDiscountBackToTheMainScreen() {
        MainActivity main = OnboardingAndSettingsTest.startMain();
        // Clicks the drawer row that shows the main_buy string.
        OnboardingAndSettingsTest.clickText(main.findViewById(R.id.recycler_nav_view), main.getString(R.string.main_buy));
        Activity paywall = launch(nextStarted(main));
        assertEquals(AdaptyPlacement.IN_APP.getId(), paywall.getIntent().getStringExtra("extra_placement_id"));
        assertEquals("59.99 USD", text(paywall, "tv_price_one_time"));

        click(paywall, "btn_close");
        Intent discountIntent = shadowOf(paywall).getNextStartedActivityForResult().intent;
        Activity discount = launch(discountIntent);
        click(discount, "btn_close");
        shadowOf(paywall).receiveResult(discountIntent, shadowOf(discount).getResultCode(), null);
        assertTrue(paywall.isFinishing());
        // startedScreens drains the started-activity queue; closing returns to the existing main
        // screen, so MainActivity is not among the intents.
        assertFalse("no new main screen", startedScreens().contains(MainActivity.class.getName()));
    }

    /** The older offer screens and dialogs open with what the app holds; each buy goes to the store
     *  stand-in (which closes the sheet) and each restore reports nothing found: the user stays unpaid. */
    @Test public void theOlderOfferScreensAndDialogsBuyAndRestoreUnpaid() throws Exception {
        Activity paywall = launch(new Intent(RuntimeEnvironment.getApplication(), OnboardingPaywallActivity.class));
        assertEquals("59.99 USD", text(paywall, "tv_price_one_time"));
        // ContinueActivity's restore shows no toast, hence false for it and true for the newer
        // paywall.
        buyAndRestore(find(paywall, "btn_buy"), find(paywall, "btn_restore"), true);
        Activity older = launch(new Intent(RuntimeEnvironment.getApplication(), ContinueActivity.class));
        buyAndRestore(find(older, "on_continue"), find(older, "restore_purchases"), false);

        MainActivity main = OnboardingAndSettingsTest.startMain();
        PremDialog.Companion.showDialogPrem(main);
        // Five settle rounds let the dialog load its price before the latest dialog is read.
        settle(5);
        Dialog prem = ShadowDialog.getLatestDialog();
        assertEquals("for $39.99", ((TextView) prem.findViewById(R.id.priceText)).getText().toString());
        buyAndRestore(prem.findViewById(R.id.createPurchase), prem.findViewById(R.id.restorePurchases), false);
        // The three numbered dialogs share view ids and are checked the same way.
        for (Dialog d : new Dialog[] {new PremDialogFirst(main, ActionShowPrem.HANDLE_CALL, null),
                new PremDialogSecond(main, ActionShowPrem.HANDLE_CALL, null), new PremDialogThird(main, ActionShowPrem.HANDLE_CALL, null)}) {
            d.show();
            buyAndRestore(d.findViewById(R.id.createPurchase), d.findViewById(R.id.restorePurchases), true);
        }
        Dialog premium = new PremiumDialog(main, ActionShowPrem.HANDLE_CALL, null);
        Dialog christmas = new ChristmasSaleDialog(main, main);
        Dialog sale = new DialogSale(main, () -> Unit.INSTANCE);
        premium.show();
        buyAndRestore(premium.findViewById(R.id.btn_try_it), premium.findViewById(R.id.btn_restore), true);
        christmas.show();
        buyAndRestore(christmas.findViewById(R.id.btn_continue), christmas.findViewById(R.id.btn_restore), true);
        assertEquals("Was 119.98 USD, now 59.99 USD", ((TextView) christmas.findViewById(R.id.tv_price)).getText().toString());
        sale.show();
        // The sale dialog's buy is clicked on its own; afterwards the user must still be unpaid
        // and the row must still need a purchase.
        settle(3);
        sale.findViewById(R.id.dialogSaleBuy).performClick();
        settle(3);
        assertFalse(App.Companion.isPremium());
        assertTrue(prem().getPrIdNeeded());
    }

    // --- helpers of this class ---

    /** Clicks a screen's buy, then its restore: the code's "nothing found" message when that screen reports a restore. */
    static void buyAndRestore(View buy, View restore, boolean restoreReported) {
        // Settles around each click and resets toasts first, so a toast from an earlier screen
        // does not count. With restoreReported false, the latest toast must be null, meaning none
        // was shown.
        settle(3);
        ShadowToast.reset();
        buy.performClick();
        settle(3);
        restore.performClick();
        settle(3);
        assertEquals(restoreReported ? RuntimeEnvironment.getApplication().getString(R.string.no_purchase_yet) : null,
                ShadowToast.getTextOfLatestToast());
    }

    /** Activities these tests started; destroyed after each test so that none of them acts in a later one
     *  (AppCompat recreates every live activity when the night mode changes). */
    static final List<ActivityController<?>> launched = new ArrayList<>();

    @After public void destroyActivities() { destroyAll(); }

    static void destroyAll() {
        // Each destroy is tried even when an earlier one throws, and the list is emptied so the
        // next test starts with none.
        for (ActivityController<?> c : launched) {
            try { c.destroy(); } catch (RuntimeException ignored) { }
        }
        launched.clear();
    }

    /**
     * Ten settle rounds by default; startApp uses 20.
     */
    static Activity launch(Intent intent) { return launch(intent, 10); }

    static Activity launch(Intent intent, int settleRounds) {
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<Activity> c = Robolectric.buildActivity(cls, intent);
            // Added before setup, so a screen that throws during setup is still destroyed after
            // the test.
            launched.add(c);
            Activity a = c.setup().get();
            settle(settleRounds);
            return a;
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    /** A start of the app from its launcher. */
    static Activity startApp() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), 20);
    }

    /** The classes of the activities started since the last look (a result launch is listed here too). */
    static List<String> startedScreens() {
        List<String> out = new ArrayList<>();
        // Drains the queue: each call removes an intent, so a second call straight after returns
        // an empty list. Intents without a component are listed by their action, or as "null" when
        // they have none.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            out.add(i.getComponent() == null ? String.valueOf(i.getAction()) : i.getComponent().getClassName());
        }
        return out;
    }

    static Intent paywallIntent(AdaptyPlacement placement) {
        return new Intent(RuntimeEnvironment.getApplication(), AdaptyPaywallActivity.class)
                .putExtra("extra_placement_id", placement.getId());
    }

    static android.view.View find(Activity a, String idName) {
        // Looks the id up by name in the app package; getIdentifier gives 0 for an unknown name.
        return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    static void click(Activity a, String idName) {
        find(a, idName).performClick();
        // Every click is followed by three settle rounds.
        settle(3);
    }

    static String text(Activity a, String idName) { return ((TextView) find(a, idName)).getText().toString(); }

    /**
     * The database instance comes from the Koin container.
     */
    static AppDatabase db() { return KoinJavaComponent.get(AppDatabase.class); }

    static Prem prem() throws InterruptedException {
        // Blocks the test thread while the suspending DAO call runs on the IO dispatcher.
        return BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> db().premDao().getPrem(c));
    }

    /** Only a test writes a paid row. Waits until App's collector has taken the row up. */
    static void setPrem(Prem row) throws InterruptedException {
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> db().premDao().updatePrem(row, c));
        // Polls up to 100 times at 20 ms, about 2 s, until isPremium is the inverse of prIdNeeded.
        // It returns without failing when the time runs out, so the caller's asserts catch a
        // missed update.
        for (int i = 0; i < 100 && App.Companion.isPremium() == row.getPrIdNeeded(); i++) Thread.sleep(20);
    }
}
