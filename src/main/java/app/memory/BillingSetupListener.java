package app.memory;

import billingapi.BillingResponse;
import billingapi.PlayBillingClient;

import events.EventEmitter;
import events.EventHandler;

import functions.TwoArgFunction;

import util.Checks;

/**
 * Finishes connection setup on the BillingManager and hands it the event emitter when attached.
 */
public final class BillingSetupListener implements EventHandler {
    public final BillingManager billingClient;

    public BillingSetupListener(BillingManager billingClient) {
        this.billingClient = billingClient;
    }

    public void onSetupFinished(BillingResponse billingResult) {
        Checks.checkParameterNotNull(billingResult, "billingResult");
        boolean ready = billingResult.responseCode == 0;
        BillingManager manager = this.billingClient;
        // Any nonzero code leaves the manager not ready; the connecting state is cleared in both
        // cases.
        manager.isReady = ready;
        manager.isConnecting = false;
        TwoArgFunction callback = manager.pendingCallback;
        if (callback != null) {
            PlayBillingClient client = manager.billingClient;
            Checks.checkNotNull(client);
            // A waiting callback runs once with the client and the ready flag and is then cleared;
            // with none waiting only the state changes.
            callback.invoke(client, Boolean.valueOf(manager.isReady));
        }
        manager.pendingCallback = null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void attach(EventEmitter emitter) {
        this.billingClient.eventChannel = emitter;
    }
}
