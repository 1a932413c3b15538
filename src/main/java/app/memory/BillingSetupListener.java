/*
 * Acts as both the connection-setup listener and the event-channel stream handler for one
 * InAppPurchasePlugin, writing that plugin's connection state and event sink.
 */
package app.memory;

import billingapi.BillingResponse;
import billingapi.PlayBillingClient;
import billingapi.SetupListener;

import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes connection setup on the InAppPurchasePlugin and hands it the event sink when the other
 * end listens.
 */
public final class BillingSetupListener implements EventChannel.StreamHandler, SetupListener {
    public final InAppPurchasePlugin plugin;

    public BillingSetupListener(InAppPurchasePlugin plugin) {
        this.plugin = plugin;
    }

    public void onSetupFinished(BillingResponse billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        boolean ready = billingResult.responseCode == 0;
        InAppPurchasePlugin manager = this.plugin;
        // Ready only for response code 0; the flags are written before the pending callback runs,
        // so the callback sees the new state.
        manager.isReady = ready;
        manager.isConnecting = false;
        Function2 callback = manager.pendingCallback;
        if (callback != null) {
            PlayBillingClient client = manager.billingClient;
            // Throws if a callback is pending while the plugin has no billingClient.
            Intrinsics.checkNotNull(client);
            callback.invoke(client, Boolean.valueOf(manager.isReady));
        }
        // The pending callback is cleared whether or not one ran, so a given callback receives a
        // setup result at most once.
        manager.pendingCallback = null;
    }

    @Override
    public void onCancel(Object arguments) {
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // onCancel leaves this sink in place.
        this.plugin.eventSink = events;
    }
}
