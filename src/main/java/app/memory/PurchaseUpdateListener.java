/*
 * Reads the plugin's event sink afresh on every result, so updates that arrive while no Dart
 * listener is attached are dropped, not queued. A success maps each Purchase through
 * InAppPurchasePlugin.purchaseToMap and sends one list event. Any other code sends one error event
 * instead.
 */
package app.memory;

import billingapi.BillingResponse;
import billingapi.PurchasesResponseListener;

import com.android.billingclient.api.Purchase;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing client's purchase-update listener: sends the updated purchases, or
 * PURCHASE_UPDATED_ERROR, to the purchase_updated stream while a listener is attached.
 */
public final class PurchaseUpdateListener implements PurchasesResponseListener {
    public final int kind;
    public final InAppPurchasePlugin plugin;

    public PurchaseUpdateListener(InAppPurchasePlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void onPurchasesResult(BillingResponse billingResult, List purchases) {
        EventChannel.EventSink events = this.plugin.eventSink;
        if (events == null) {
            return;
        }
        // Code 0 is success. The list keeps the billing client's order, and an empty purchase list
        // still sends an empty list event.
        if (billingResult.responseCode == 0) {
            ArrayList purchaseMaps = new ArrayList(purchases.size());
            for (Object purchase : purchases) {
                purchaseMaps.add(InAppPurchasePlugin.purchaseToMap((Purchase) purchase));
            }
            events.success(purchaseMaps);
        } else {
            // Details are always null here, so the stream listener sees only the code and the
            // message with the debug text appended.
            events.error("PURCHASE_UPDATED_ERROR", "Failed to update purchases: " + billingResult.debugMessage, null);
        }
    }
}
