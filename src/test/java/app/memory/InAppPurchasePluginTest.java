/*
 * Drives InAppPurchasePlugin against the stub billing client under Robolectric. Each test starts
 * from a fresh catalogue of three products and no purchases, attaches the plugin to a Host and an
 * activity, and listens to the purchase stream. Calls go through host.call, which idles the main
 * looper, or through send, which leaves posted tasks queued so a test controls when connection and
 * callbacks run. Outcomes are read from Reply fields and from host.events.
 */
package app.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import billingapi.BillingResponse;
import billingapi.PlayBillingClient;

import com.android.billingclient.api.Purchase;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchasePluginTest {
    static final String CHANNEL = "in_app_purchase";

    Host host;
    InAppPurchasePlugin plugin;
    FlutterPlugin.FlutterPluginBinding binding;

    @Before
    public void attach() {
        // PlayBillingClient's products and purchases are static, so they are cleared first;
        // otherwise one test's owned purchases would leak into the next.
        PlayBillingClient.products.clear();
        PlayBillingClient.purchases.clear();
        // coins has a one-time offer and no subscription offers, while both subs have one
        // subscription offer each. This fixes the prices that the getProducts test expects.
        PlayBillingClient.products.add(new C1.m_2("coins", "inapp", "Coins", "A bag of coins", new C1.k_2("coins-offer", "$0.99"), null));
        PlayBillingClient.products.add(new C1.m_2("monthly", "subs", "Monthly", "Premium by month", null, List.of(new C1.l_2("monthly-offer", "$4.99"))));
        PlayBillingClient.products.add(new C1.m_2("yearly", "subs", "Yearly", "Premium by year", null, List.of(new C1.l_2("yearly-offer", "$39.99"))));
        Application app = RuntimeEnvironment.getApplication();
        host = new Host();
        plugin = new InAppPurchasePlugin();
        binding = new FlutterPlugin.FlutterPluginBinding(app, host);
        plugin.onAttachedToEngine(binding);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onAttachedToActivity(() -> activity);
        // Listening before any call means every purchase-stream event a test causes lands in
        // host.events.
        host.listen("in_app_purchase/purchase_updated");
    }

    /**
     * Parses the JSON into a Purchase and adds it to the stub's owned list; the stub's d then
     * assigns it a type by matching its product id against the catalogue.
     */
    static void own(String json) throws Exception {
        PlayBillingClient.purchases.add(new Purchase(json));
    }

    /**
     * Unlike host.call, this does not idle the looper, so a reply that depends on posted tasks
     * stays unanswered until the test runs them.
     */
    static Host.Reply send(InAppPurchasePlugin plugin, String method) {
        Host.Reply reply = new Host.Reply();
        plugin.onMethodCall(new MethodCall(method, null), reply);
        return reply;
    }

    @Test
    public void twoCallsDuringOneConnectionAreBothAnswered() {
        // Both initialize calls are sent before any queued task runs. After one idle, each must be
        // answered exactly once with true, so the second waiting call is neither dropped nor
        // answered twice.
        Host.Reply first = send(plugin, "initialize");
        Host.Reply second = send(plugin, "initialize");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.count);
        assertEquals(true, first.value);
        assertEquals(1, second.count);
        assertEquals(true, second.value);
    }

    @Test
    public void failedConnectionAnswersEveryWaitingCall() {
        Host.Reply products = new Host.Reply();
        plugin.onMethodCall(new MethodCall("getProducts", Map.of("productIds", List.of("coins"), "type", "inapp")), products);
        Host.Reply restore = send(plugin, "restorePurchases");
        // Runs only the first two queued tasks instead of idling the whole looper.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // A setup failure with code 3 is then delivered by hand through a new
        // BillingSetupListener. Each waiting call must get an error carrying its own method's
        // code.
        new BillingSetupListener(plugin).onSetupFinished(new BillingResponse(3, "Billing unavailable"));

        assertEquals("GET_PRODUCTS_ERROR: Failed to connect to billing service", products.error);
        assertEquals("RESTORE_PURCHASES_ERROR: Failed to connect to billing service", restore.error);
    }

    @Test
    public void getProductsMapsRequestedProductsWithTheirPrice() {
        // The unknown id nothing contributes no map, so index 0 is coins. The second call asks for
        // monthly as subs, so exactly one map comes back.
        Map coins = (Map) ((List) host.call(CHANNEL, "getProducts", Map.of("productIds", List.of("coins", "nothing"), "type", "inapp")).value).get(0);
        List subs = (List) host.call(CHANNEL, "getProducts", Map.of("productIds", List.of("monthly"), "type", "subs")).value;

        assertEquals(Map.of("productId", "coins", "type", "inapp", "title", "Coins", "description", "A bag of coins", "price", "$0.99"), coins);
        assertEquals(1, subs.size());
        assertEquals("$4.99", ((Map) subs.get(0)).get("price"));
        // A missing productIds key is answered with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT: Product IDs cannot be null", host.call(CHANNEL, "getProducts", Map.of("type", "inapp")).error);
    }

    @Test
    public void purchaseProductLaunchesTheFlowAndStreamsItsOutcome() {
        // The stub never completes a purchase. The launch answers success once, and the cancelled
        // flow then reaches the stream as one PURCHASE_UPDATED_ERROR event.
        Host.Reply launched = host.call(CHANNEL, "purchaseProduct", Map.of("productId", "coins", "type", "inapp"));
        // gems is not in the catalogue, so the call fails with Product details not found and adds
        // no second event.
        Host.Reply unknown = host.call(CHANNEL, "purchaseProduct", Map.of("productId", "gems", "type", "inapp"));

        assertEquals(1, launched.count);
        assertNull(launched.error);
        assertEquals(List.of("error PURCHASE_UPDATED_ERROR: Failed to update purchases: User canceled the purchase."), host.events);
        assertEquals("PURCHASE_PRODUCT_ERROR: Product details not found", unknown.error);
    }

    @Test
    public void replacingAProductNeedsItsOwnedPurchase() throws Exception {
        // oldProductId asks to replace monthly. With no owned monthly purchase there is no old
        // token, so the call fails.
        Map upgrade = Map.of("productId", "yearly", "type", "subs", "oldProductId", "monthly");
        assertEquals("PURCHASE_PRODUCT_ERROR: Failed to old product purchase token is not found", host.call(CHANNEL, "purchaseProduct", upgrade).error);

        // Once monthly is owned, its purchaseToken lets the replacement launch and answer once
        // without error.
        own("{\"orderId\":\"GPA.2\",\"productId\":\"monthly\",\"purchaseToken\":\"monthly-token\",\"purchaseState\":1}");
        Host.Reply replaced = host.call(CHANNEL, "purchaseProduct", upgrade);
        assertEquals(1, replaced.count);
        assertNull(replaced.error);
    }

    @Test
    public void getAvailablePurchasesMapsOwnedPurchases() throws Exception {
        // The test asserts purchaseState 4 as pending and 1 as completed, with purchaseTime 1700
        // returned as the long 1700L. The second purchase uses a productIds array and no orderId,
        // so its transactionId comes back null.
        own("{\"orderId\":\"GPA.1\",\"productId\":\"coins\",\"purchaseToken\":\"t1\",\"purchaseTime\":1700,\"purchaseState\":4,\"acknowledged\":false}");
        own("{\"productIds\":[\"monthly\"],\"purchaseToken\":\"t2\",\"purchaseState\":1}");

        // coins is owned as inapp and monthly as subs, so each type's query contributes one
        // purchase to the single list.
        List purchases = (List) host.call(CHANNEL, "getAvailablePurchases", null).value;

        assertEquals(Map.of("productId", "coins", "transactionId", "GPA.1", "transactionTime", 1700L, "status", "pending", "isAcknowledged", false), purchases.get(0));
        Map subscription = (Map) purchases.get(1);
        assertEquals("completed", subscription.get("status"));
        assertNull(subscription.get("transactionId"));
    }

    @Test
    public void acknowledgePurchaseAcknowledgesAnOwnedPurchase() throws Exception {
        // The purchase is looked up by its orderId, GPA.1, and acknowledging it sets acknowledged
        // to true in the stored purchase's JSON.
        own("{\"orderId\":\"GPA.1\",\"productId\":\"coins\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}");

        Host.Reply acknowledged = host.call(CHANNEL, "acknowledgePurchase", Map.of("transactionId", "GPA.1"));
        // GPA.9 matches no owned purchase and fails with an empty debug message, hence the
        // trailing colon and space.
        Host.Reply unknown = host.call(CHANNEL, "acknowledgePurchase", Map.of("transactionId", "GPA.9"));

        assertEquals(1, acknowledged.count);
        assertNull(acknowledged.error);
        assertEquals(true, PlayBillingClient.purchases.get(0).c.optBoolean("acknowledged"));
        assertEquals("ACKNOWLEDGE_PURCHASE_ERROR: Failed to acknowledge purchase: ", unknown.error);
    }

    @Test
    public void restorePurchasesSucceedsAndUnknownMethodsAreNotImplemented() {
        // restorePurchases answers once without error even with nothing owned; refund is not a
        // plugin method and answers notImplemented.
        Host.Reply restored = host.call(CHANNEL, "restorePurchases", null);

        assertEquals(1, restored.count);
        assertNull(restored.error);
        assertEquals("notImplemented", host.call(CHANNEL, "refund", null).error);
    }

    @Test
    public void nothingIsLaunchedAfterDetach() {
        // The restore call is left queued. Detaching before the looper runs means it is never
        // answered (count stays 0), and the channel's handler is removed.
        Host.Reply reply = send(plugin, "restorePurchases");
        plugin.onDetachedFromEngine(binding);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, reply.count);
        assertNull(host.handlers.get(CHANNEL));
    }
}
