/*
 * Handles the callbacks of the available-purchases request, plus one combining case. Stage 0 takes
 * the connection outcome and, when connected, passes a stage-1 copy to
 * InAppPurchasePlugin.queryAllProductDetails. Stage 1 turns a successful Purchase list into maps
 * via purchaseToMap and sends them as the method result. Any other kind fans one (client,
 * connected) event out to two Function2 callbacks.
 */
package app.memory;

import billingapi.BillingResponse;
import billingapi.PlayBillingClient;

import com.android.billingclient.api.Purchase;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Field meaning depends on kind. 0: connection callback, listener is the method result and billing
 * the InAppPurchasePlugin. 1: receives the purchase query result. Other: runs listener (may be null)
 * and then billing, both with the same client and flag.
 */
public final class QueryPurchasesHandler implements Function2 {
    public final int kind;
    /**
     * Object-typed so the same field can hold a MethodChannel.Result in stages 0 and 1, and an
     * optional Function2 otherwise.
     */
    public final Object listener;
    /**
     * Holds the plugin in stages 0 and 1, and the required second Function2 otherwise.
     */
    public final Object billing;

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object billing = this.billing;
        Object listener = this.listener;
        switch (kind) {
            case 0:
                // The casts and the unboxing throw if the connection callback passes other types
                // or a null flag.
                PlayBillingClient client = (PlayBillingClient) first;
                boolean connected = ((Boolean) second).booleanValue();
                MethodChannel.Result result = (MethodChannel.Result) listener;
                if (connected) {
                    // Stage two keeps the method result and the manager in the same fields.
                    InAppPurchasePlugin.queryAllProductDetails((InAppPurchasePlugin) billing, (C1.b_2) client, new QueryPurchasesHandler(result, 1, billing));
                } else {
                    result.error("GET_AVAILABLE_PURCHASES_ERROR", "Failed to connect to billing service", null);
                }
                return Unit.INSTANCE;
            case 1:
                BillingResponse billingResult = (BillingResponse) first;
                List purchases = (List) second;
                int responseCode = billingResult.responseCode;
                MethodChannel.Result purchasesResult = (MethodChannel.Result) listener;
                if (responseCode == 0) {
                    // Sized from the incoming list; 10 is used only when the list's size cannot be
                    // read as a Collection.
                    ArrayList purchaseMaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(purchases, 10));
                    Iterator iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        purchaseMaps.add(InAppPurchasePlugin.purchaseToMap((Purchase) iterator.next()));
                    }
                    // An empty purchase list still succeeds, with an empty list as the reply.
                    purchasesResult.success(purchaseMaps);
                } else {
                    purchasesResult.error("GET_AVAILABLE_PURCHASES_ERROR", "Failed to getAvailablePurchases: " + billingResult.debugMessage, null);
                }
                return Unit.INSTANCE;
            default:
                PlayBillingClient billingClient = (PlayBillingClient) first;
                boolean isConnected = ((Boolean) second).booleanValue();
                // Throws before either callback runs when the client is null.
                Intrinsics.checkNotNullParameter(billingClient, "billingClient");
                Function2 firstCallback = (Function2) listener;
                if (firstCallback != null) {
                    // The optional callback runs first and is skipped when null; billing has no
                    // such check and must be set.
                    firstCallback.invoke(billingClient, Boolean.valueOf(isConnected));
                }
                ((Function2) billing).invoke(billingClient, Boolean.valueOf(isConnected));
                return Unit.INSTANCE;
        }
    }

    public QueryPurchasesHandler(Object listener, int kind, Object billing) {
        this.kind = kind;
        this.listener = listener;
        this.billing = billing;
    }
}
