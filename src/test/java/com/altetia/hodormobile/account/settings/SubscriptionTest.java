/*
 * Runs the subscription screens against the test web server and the in-test BillingManager. Each
 * test logs the demo account in to the home screen and opens the plans screen from the settings
 * tab. Before that it may hand the store an owned purchase and give its token an expiry on the
 * server. Assertions then read three things: BillingManager.purchaseFlows (one string per purchase
 * flow started, the SKU plus any plan it replaces), the demo account's posted receipts, and the
 * server's call log. State is shared through static fields, so setUp and tearDown reset the
 * billing side.
 */
package com.altetia.hodormobile.account.settings;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.StandIns;
import com.altetia.hodormobile.domain.util.DataTimeUtils;
import com.altetia.hodormobile.ui.home.SettingFragment;
import com.altetia.hodormobile.ui.home.setting.PayFragment;
import com.altetia.hodormobile.ui.home.setting.PurchaseCheckFragment;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import myapps.wjp.com.googlebilling.billing.BillingManager;
import standin.WebServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subscription: the plans from the billing stand-in, the purchase flow through BillingManager, receipts posted and checked. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private Activity home;
    private Screens.Started started;

    @Before
    public void setUp() throws Exception {
        // purchaseFlows and owned purchases are read statically from BillingManager. Resetting at
        // both ends keeps one test's flows out of the next test's list assertions.
        BillingManager.reset();
        StandIns.start();
        Screens.processStart();
        // This must be registered before login so the home activity's creation is recorded and
        // tearDown can destroy it.
        started = Screens.Started.watch();
        home = StandIns.loginToHome(StandIns.DEMO_EMAIL, StandIns.DEMO_PASSWORD);
        assertNotNull(home);
    }

    @After
    public void tearDown() {
        // Destroys every activity still alive and unregisters the watcher, so the next test starts
        // from no screens.
        started.closeAll();
        BillingManager.reset();
    }

    /**
     * The server's record of the demo user; its receipts list holds each body the app posted.
     */
    private static WebServerStandIn.Account demo() {
        return StandIns.server().accounts.get(StandIns.DEMO_EMAIL);
    }

    /** The test's own call: the store owns this purchase from now on. */
    private static void own(String sku, String token) throws Exception {
        // The purchase JSON carries the SKU, the purchase token the server looks up in
        // receiptExpiry, and autoRenewing true; the signature is a fixed text.
        BillingManager.ownPurchase(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true}", "signature"));
    }

    private PayFragment pay() throws InterruptedException {
        // The plans screen opens from the settings tab's subscription row.
        Screens.tap(Screens.view(Screens.settingsTab(home), R.id.ll_subscription));
        PayFragment pay = Screens.shown(home, PayFragment.class);
        TextView monthly = Screens.view(pay, R.id.tv_price_monthly);
        // The monthly price text stays empty until the store's plans arrive, so a non-empty text
        // marks the screen as ready for taps.
        assertTrue(StandIns.waitUntil(() -> monthly.getText().length() > 0, 10000));
        return pay;
    }

    /** Picks a plan, subscribes and confirms on the check screen. */
    private void buy(PayFragment pay, int plan) throws InterruptedException {
        // The flow count is taken before the taps, so the wait below ends as soon as this purchase
        // adds its entry. That wait does not assert; callers check purchaseFlows themselves.
        int flows = BillingManager.purchaseFlows.size();
        Screens.tap(Screens.view(pay, plan));
        assertTrue(Screens.view(pay, R.id.btn_sub).isEnabled());
        Screens.tap(Screens.view(pay, R.id.btn_sub));
        PurchaseCheckFragment check = Screens.shown(home, PurchaseCheckFragment.class);
        // the header asks for the plan's confirmation; nothing is paid yet
        assertEquals(home.getString(R.string.confirm_plan), ((TextView) ((ViewGroup) Screens.view(check, R.id.btn_sub).getParent()).getChildAt(1)).getText().toString());
        Screens.tap(Screens.view(check, R.id.btn_sub));
        StandIns.waitUntil(() -> BillingManager.purchaseFlows.size() > flows, 5000);
    }

    /** Back from the plans screen, once past the back key's 500 ms guard (the check screen closed with a back press). */
    private void leave(PayFragment pay) throws InterruptedException {
        // The sleep moves real time and idleFor moves the looper clock, each 600 ms, past the 500
        // ms guard, so the back press is not dropped.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        home.onBackPressed();
        assertTrue(StandIns.waitUntil(() -> !pay.isAdded(), 5000));
    }

    @Test
    public void plansComeFromTheStoreAndAnUnpaidFlowPostsNothing() throws Exception {
        PayFragment pay = pay();
        assertEquals("$", ((TextView) Screens.view(pay, R.id.tv_danwei_monthly)).getText().toString());
        assertEquals("4.99", ((TextView) Screens.view(pay, R.id.tv_price_monthly)).getText().toString());
        assertEquals("49.99", ((TextView) Screens.view(pay, R.id.tv_price_yearly)).getText().toString());

        buy(pay, R.id.rl_yearly_subscription);
        assertEquals(java.util.Arrays.asList("test_2"), BillingManager.purchaseFlows);
        // A condition that is never true makes this a plain 500 ms pause, which gives a wrongly
        // sent receipt time to reach the server before its absence is asserted.
        StandIns.waitUntil(() -> false, 500);
        assertTrue(demo().receipts.isEmpty());
        assertFalse(StandIns.server().calls.toString().contains("POST /api/receipts"));
    }

    @Test
    public void aBoughtPlanIsPostedAndAnOwnedOneChecked() throws Exception {
        // The store already owns a monthly purchase, so opening the plans screen triggers a
        // receipts/check call.
        own("test_1", "token-month");
        // Thirty days in milliseconds is 30 × 24 × 3,600,000 = 2,592,000,000. That exceeds int's
        // 2,147,483,647, hence the long literal 30L.
        long until = System.currentTimeMillis() + 30L * 24 * 3600_000L;
        StandIns.server().receiptExpiry.put("token-month", until);
        PayFragment pay = pay();
        assertTrue(StandIns.waitUntil(() -> StandIns.server().calls.toString().contains("receipts/check"), 10000));

        buy(pay, R.id.rl_monthly_subscription);
        assertTrue(StandIns.waitUntil(() -> !demo().receipts.isEmpty(), 10000));
        String posted = demo().receipts.get(0);
        assertTrue(posted, posted.contains("token-month"));
        // Spaces are stripped so the check holds however the JSON is spaced; type 1 goes with the
        // monthly SKU test_1.
        assertTrue(posted, posted.replace(" ", "").contains("\"type\":1"));

        // Once the answered receipt has had the device list asked again: back, the settings tab, shown anew, gives the
        // current receipt's plan and when it runs out.
        List<String> calls = StandIns.server().calls;
        assertTrue(StandIns.waitUntil(() -> calls.lastIndexOf("GET /api/devices") > calls.lastIndexOf("POST /api/receipts"), 10000));
        leave(pay);
        ((BottomNavigationView) home.findViewById(R.id.bnv)).setSelectedItemId(R.id.tab_one);
        // Tab one was chosen first so that reselecting the settings tab shows the settings screen
        // afresh.
        SettingFragment settings = Screens.settingsTab(home);
        TextView plan = Screens.view(settings, R.id.tv_subscription);
        assertTrue(StandIns.waitUntil(() -> plan.getText().toString().equals(home.getString(R.string.one_month_cloud)), 10000));
        // The expected date drops the milliseconds before formatting, e.g. 1,700,000,123,456
        // becomes 1,700,000,123,000.
        assertEquals(DataTimeUtils.formatDate(until / 1000 * 1000L), ((TextView) Screens.view(settings, R.id.tv_subscription_out_time)).getText().toString());
    }

    /**
     * Counts logged calls that contain receipts/check. The tests compare this count before and
     * after opening the plans screen.
     */
    private static int checks() {
        int n = 0;
        for (String call : StandIns.server().calls) {
            if (call.contains("receipts/check")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void onlyAReceiptThatHasNotExpiredKeepsItsPlanCurrent() throws Exception {
        // An owned yearly plan whose receipt expired an hour ago: buying the monthly plan replaces nothing.
        own("test_2", "token-year");
        StandIns.server().receiptExpiry.put("token-year", System.currentTimeMillis() - 3600_000L);
        PayFragment pay = pay();
        // Exactly one check follows opening the plans screen. The 300 ms pause then lets its
        // answer apply before the purchase.
        assertTrue(StandIns.waitUntil(() -> checks() == 1, 10000));
        StandIns.waitUntil(() -> false, 300);
        buy(pay, R.id.rl_monthly_subscription);
        // The expired yearly receipt leaves no current plan, so the flow is a plain test_1.
        assertEquals(java.util.Arrays.asList("test_1"), BillingManager.purchaseFlows);

        // The same receipt running for another month: the yearly plan is current, and the monthly one replaces it.
        StandIns.server().receiptExpiry.put("token-year", System.currentTimeMillis() + 30L * 24 * 3600_000L);
        leave(pay);
        // This records the count so the wait below sees the check made by reopening, not the
        // earlier one.
        int checked = checks();
        PayFragment again = pay();
        assertTrue(StandIns.waitUntil(() -> checks() > checked, 10000));
        StandIns.waitUntil(() -> false, 300);
        buy(again, R.id.rl_monthly_subscription);
        // purchaseFlows is not cleared between the two buys, so the list holds both. The second
        // entry names test_2 as replaced, now that its receipt is unexpired.
        assertEquals(java.util.Arrays.asList("test_1", "test_1 replacing [test_2]"), BillingManager.purchaseFlows);
    }
}
