/*
 * Runs the page's billing commands through PageBridge. BillingTestStore supplies product details
 * and purchases, and ApiServer verifies and records them. setUp resets the store, signs in user
 * 1001, opens MainActivity and loads three products built from JSON: a weekly subscription with a
 * base offer and a trial offer, a monthly subscription, and a one-time coins product. The tests
 * then check the reply each command gives, the server records, the acknowledged tokens and the
 * toasts.
 */
package com.dratavia.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestStore;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dratavia.AppTestRunner;
import com.dratavia.TestHost;
import com.dratavia.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;
import apiserver.Recorded;

@RunWith(AppTestRunner.class)
public class BillingCommandsTest {
    /**
     * The buy meta's placement is taken from source, so the server sees "paywall", not the "feed"
     * given here.
     */
    private static final String BUY = "{\"billing_params\":{\"plan\":\"w\"},\"offer\":\"premium_week\",\"source\":\"paywall\",\"placement\":\"feed\"}";
    /**
     * Has no offer; its source "settings" becomes the restore meta's placement.
     */
    private static final String RESTORE = "{\"billing_params\":{\"plan\":\"w\"},\"source\":\"settings\"}";

    private ApiServer server;
    private PageBridge<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        // Reset first, so products and purchases set by an earlier test are gone.
        BillingTestStore.reset();
        server = TestHost.startServer();
        PageBridge.signIn(server, "1001", "rl-pass-1001");
        page = PageBridge.open(MainActivity.class);
        BillingTestStore.setProducts(
                // A weekly plan with a free 3-day trial offer, a monthly plan without offers, coins.
                subscription("premium_week", "{\"basePlanId\":\"w\",\"offerToken\":\"w-base\",\"pricingPhases\":[" + phase("$4.99", 4990000, "P1W", 0) + "]},"
                        + "{\"basePlanId\":\"w\",\"offerId\":\"trial3d\",\"offerToken\":\"w-trial\",\"pricingPhases\":["
                        + phase("Free", 0, "P3D", 1) + "," + phase("$4.99", 4990000, "P1W", 0) + "]}"),
                subscription("premium_month", "{\"basePlanId\":\"m\",\"offerToken\":\"m-base\",\"pricingPhases\":[" + phase("$9.99", 9990000, "P1M", 0) + "]}"),
                product("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":"
                        + "{\"formattedPrice\":\"$1.99\",\"priceAmountMicros\":1990000,\"priceCurrencyCode\":\"USD\"}}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * One pricing phase. micros is the price times 1,000,000, for example $4.99 as 4990000. cycles
     * fills billingCycleCount: 1 for the three-day trial and 0 for the recurring phase.
     */
    private static String phase(String price, long micros, String period, int cycles) {
        return "{\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":" + micros
                + ",\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"" + period + "\",\"billingCycleCount\":" + cycles + "}";
    }

    private static ProductDetails subscription(String id, String offers) {
        // Wraps the offer objects into a product of type subs.
        return product("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[" + offers + "]}");
    }

    private static ProductDetails product(String json) {
        try {
            return new ProductDetails(json);
        } catch (Exception e) {
            // Malformed product JSON fails the test at once instead of passing checked exceptions
            // to callers.
            throw new AssertionError(e);
        }
    }

    /** A paid weekly purchase, signed as Play would (the server checks the signature). */
    private Purchase paid(String token, boolean signed) throws Exception {
        String json = "{\"orderId\":\"GPA." + token + "\",\"productId\":\"premium_week\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":0,\"acknowledged\":false}";
        // With signed false the signature is "forged", which the server rejects with status 400.
        return new Purchase(json, signed ? server.signPurchase(json) : "forged");
    }

    @Test
    public void getPricesListsTheRequestedSubscriptionsWithTheirOffers() throws Exception {
        // Asks for three ids, one of them unknown; the answer holds two entries in the order
        // asked, with "nope" dropped.
        JSONArray prices = new JSONArray(page.ask("get_prices", "{\"products\":[\"premium_month\",\"nope\",\"premium_week\"],\"type\":\"subs\"}"));

        assertEquals(2, prices.length());
        // No special offer: the introductory fields repeat the base price.
        JSONObject month = prices.getJSONObject(0);
        // value comes from micros: 9990000 / 1,000,000 = 9.99.
        assertEquals(Arrays.asList("premium_month", "$9.99", "9.99", "USD", "$9.99", "P1M", "0", "false"),
                Arrays.asList(month.getString("id"), month.getString("price"), month.getString("value"), month.getString("currency"),
                        month.getString("introductory_price"), month.getString("introductory_period"),
                        month.getString("introductory_cycles"), month.getString("trial_available")));
        // The trial offer is the preferred one: its free phase is the introductory price.
        JSONObject week = prices.getJSONObject(1);
        // introductory_value 0.0 comes from the free phase's 0 micros, and period P3D and 1 cycle
        // come from the same phase.
        assertEquals(Arrays.asList("premium_week", "$4.99", "Free", "0.0", "P3D", "1", "true"),
                Arrays.asList(week.getString("id"), week.getString("price"), week.getString("introductory_price"),
                        week.getString("introductory_value"), week.getString("introductory_period"),
                        week.getString("introductory_cycles"), week.getString("trial_available")));

        // None of the products exist: the page still gets its answer, an empty list.
        BillingTestStore.reset();
        assertEquals(0, new JSONArray(page.ask("get_prices", "{\"products\":[\"premium_month\"],\"type\":\"subs\"}")).length());
    }

    @Test
    public void buySendsThePurchaseAndAnswersTheWebhookData() throws Exception {
        // The store completes the next purchase flow with a signed purchase whose token is t1.
        BillingTestStore.completeNextPurchase(paid("t1", true));
        JSONObject reply = new JSONObject(page.ask("buy", BUY));

        assertTrue(reply.getBoolean("success"));
        assertEquals("premium_week", reply.getString("product_id"));
        assertEquals("1001", reply.getString("user_id"));
        // The trial offer is the one bought, so is_trial is true.
        assertTrue(reply.getBoolean("is_trial") && reply.getBoolean("is_new_purchase"));
        JSONObject meta = new JSONObject(server.records(Recorded.BUY).get(0).param("meta"));
        assertEquals("paywall", meta.getString("placement"));
        // billing_params reaches the server as a JSON string inside meta.
        assertEquals("{\"plan\":\"w\"}", meta.getString("billing_params"));
        // After the server accepts, t1 is acknowledged exactly once.
        assertEquals(Collections.singletonList("t1"), BillingTestStore.getAcknowledgedTokens());
        // A new trial is reported to the tracker.
        assertTrue(ShadowLog.getLogsForTag("PNDTracker").stream().anyMatch(l -> l.msg.contains("attribution_trial")));
    }

    @Test
    public void buyFailuresAnswerFalse() throws Exception {
        // Cancelled in Play's screen: no toast.
        assertEquals("{ success: false }", page.ask("buy", BUY));
        // Nothing was queued in the store, so this first buy is a cancellation and answers false.
        assertEquals(0, ShadowToast.shownToastCount());

        // The server rejects a purchase whose signature does not match: nothing is acknowledged.
        BillingTestStore.completeNextPurchase(paid("t2", false));
        assertEquals("{ success: false }", page.ask("buy", BUY));
        // The rejection is recorded with status 400 and one toast is shown; t2 is never
        // acknowledged.
        assertEquals(400, server.records(Recorded.REJECTED).get(0).status);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(BillingTestStore.getAcknowledgedTokens().isEmpty());

        // No offer to buy.
        assertEquals("{ success: false }", page.ask("buy", "{\"billing_params\":{},\"source\":\"paywall\"}"));
    }

    @Test
    public void isRestoreAvailableAnswersWhetherAPaidSubscriptionExists() throws Exception {
        // The reply's spacing, "available : false", is part of the literal string the page gets.
        assertEquals("{ available : false }", page.ask("is_restore_available", "{}"));

        BillingTestStore.setPurchases(BillingClient.ProductType.SUBS, paid("t3", true));
        assertEquals("{ available : true }", page.ask("is_restore_available", "{}"));
    }

    @Test
    public void restorePurchasesSendsTheOwnedSubscriptions() throws Exception {
        // Nothing owned: the page hears failure.
        assertEquals("{ success: false }", page.ask("restore_purchases", RESTORE));

        BillingTestStore.setPurchases(BillingClient.ProductType.SUBS, paid("t4", true));
        // Success reads "{ success : true }" with spaces around the colon, unlike the failure
        // form.
        assertEquals("{ success : true }", page.ask("restore_purchases", RESTORE));
        Recorded restore = server.records(Recorded.RESTORE_PURCHASES).get(0);
        // purchase_tokens[] carries the product id premium_week, not the purchase token t4.
        assertEquals(Collections.singletonList("premium_week"), restore.params("purchase_tokens[]"));
        JSONObject meta = new JSONObject(restore.param("meta"));
        // meta holds the user as rl_id, the source as placement, and billing_params as a string.
        assertEquals(Arrays.asList("1001", "settings", "{\"plan\":\"w\"}"),
                Arrays.asList(meta.getString("rl_id"), meta.getString("placement"), meta.getString("billing_params")));
        // Restoring acknowledges the owned purchase's token, t4.
        assertEquals(Collections.singletonList("t4"), BillingTestStore.getAcknowledgedTokens());
    }
}
