/*
 * Runs the whole plugin set once as a printed walkthrough, with no assertions. Each memory method
 * prints its reply, and each purchase method prints its reply followed by the stream events it
 * caused. The startup part shows Logger being created before Analytics, because Analytics lists
 * Logger as a dependency.
 */
package app.memory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import billingapi.PlayBillingClient;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import startup.AppInitializer;
import startup.StartupComponent;

/**
 * The start: does the engine's part once. Attaches both plug-ins and an activity, listens to the
 * purchase updates, sends each channel method once and prints every reply and event; then lets
 * AppInitializer create two components from a meta-data bundle. Run: mvn -q test -Dtest=PluginHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {
    static final String MEMORY = "io.secretai.llm/memory";
    static final String PURCHASE = "in_app_purchase";

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Host host = new Host();
        new MemoryPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, host));
        InAppPurchasePlugin purchases = new InAppPurchasePlugin();
        purchases.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, host));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        purchases.onAttachedToActivity(() -> activity);
        host.listen("in_app_purchase/purchase_updated");
        // Products are added after attaching but before any call; the stub's d reads the static
        // list on every call.
        PlayBillingClient.products.add(new C1.m_2("coins_100", "inapp", "100 coins", "A bag of coins", new C1.k_2("coins-offer", "$0.99"), null));
        PlayBillingClient.products.add(new C1.m_2("premium", "subs", "Premium", "Monthly premium", null, List.of(new C1.l_2("premium-monthly", "$4.99"))));

        for (String method : new String[]{"getProcessMemory", "getFreeMemory", "getTotalMemory", "clearCache"}) {
            System.out.println(MEMORY + " " + method + " -> " + host.call(MEMORY, method, null));
        }
        send(host, "initialize", null);
        send(host, "getProducts", Map.of("productIds", Arrays.asList("coins_100", "premium"), "type", "inapp"));
        // The stub cancels every launched flow, so this prints a success reply followed by one
        // purchase_updated error line.
        send(host, "purchaseProduct", Map.of("productId", "coins_100", "type", "inapp"));
        // Nothing in this run adds an owned purchase before this call.
        send(host, "getAvailablePurchases", null);
        // The tests show that an order id matching no owned purchase answers
        // ACKNOWLEDGE_PURCHASE_ERROR.
        send(host, "acknowledgePurchase", Map.of("transactionId", "GPA.0000"));
        send(host, "restorePurchases", null);
        // refund is not a plugin method, so this prints notImplemented.
        send(host, "refund", null);

        Bundle metaData = new Bundle();
        // Each component is a Bundle key holding its class name, with the marker string from that
        // resource as its value; AppInitializerTest shows that keys with any other value are
        // skipped.
        metaData.putString(Analytics.class.getName(), app.getString(2131623963));
        metaData.putString(Logger.class.getName(), app.getString(2131623963));
        AppInitializer initializer = AppInitializer.getInstance(app);
        initializer.discoverAndInitialize(metaData);
        // components maps each class to the value its create returned; these values are printed
        // here.
        System.out.println("AppInitializer created " + initializer.components.values());
    }

    /**
     * Prints the reply, then empties host.events so that each call shows only the events it
     * caused.
     */
    static void send(Host host, String method, Map arguments) {
        System.out.println(PURCHASE + " " + method + " -> " + host.call(PURCHASE, method, arguments));
        for (String event : host.events) {
            System.out.println("  purchase_updated " + event);
        }
        // Without this clear, one call's stream events would be printed again under the next call.
        host.events.clear();
    }

    /** An example component that others depend on. */
    public static final class Logger implements StartupComponent {
        @Override
        public List getDependencies() {
            // With no dependencies, Logger can be created first.
            return Collections.emptyList();
        }

        @Override
        public Object create(Context context) {
            System.out.println("creating Logger");
            return "Logger";
        }
    }

    /** An example component that needs Logger first. */
    public static final class Analytics implements StartupComponent {
        @Override
        public List getDependencies() {
            // Listing Logger makes the initializer create it before Analytics, so "creating
            // Logger" prints first.
            return List.of(Logger.class);
        }

        @Override
        public Object create(Context context) {
            System.out.println("creating Analytics");
            return "Analytics";
        }
    }
}
