/*
 * Callback object for the purchase chain, with two behaviours chosen by the constructor used. The
 * mode-0 constructor makes the connectBillingClient callback for PurchaseProductCoroutine: given
 * the client and a success flag, it requests details for one product and hands them to a
 * ProductDetailsListener. The mode-1 constructor makes the completion that ProductDetailsListener
 * passes to queryAllProductDetails when replacing a product. That mode finds the old product's
 * purchase, puts its token into the flow builder and launches the flow. Both modes report to the
 * same Flutter result.
 */
package app.memory;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

// Mode 0 runs once the billing client is connected and starts the purchase;
// mode 1 receives the owned purchases and replaces the old product.
// In mode 0, params holds the product type and billingClient the old product id.
public final class PurchaseLauncher implements Function2 {
    public final MethodChannel.Result result;
    public final Object params;
    public final Object billingClient;
    public final InAppPurchasePlugin plugin;
    public final String productId;
    /**
     * 0 from the String constructor and 1 from the builder constructor; invoke treats any other
     * value like 1.
     */
    public final int mode;
    /**
     * The argument order matches PurchaseProductCoroutine's call: result, productId, type,
     * oldProductId, plugin.
     */
    public PurchaseLauncher(final MethodChannel.Result result, final String productId, final String params, final String billingClient, final InAppPurchasePlugin plugin) {
        this.mode=0;
        this.result=result;
        this.productId=productId;
        this.params=params;
        this.billingClient=billingClient;
        this.plugin=plugin;
    }
    /**
     * Here productId is the old product's id, and params is the flow builder that already carries
     * the new product and its token.
     */
    public PurchaseLauncher(MethodChannel.Result result, C1.c params, C1.b_2 billingClient, InAppPurchasePlugin plugin, String productId){
        this.mode=1;
        this.result=result;
        this.params=params;
        this.billingClient=billingClient;
        this.plugin=plugin;
        this.productId=productId;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (mode){
            case 0:{
                C1.b_2 billingClient = (C1.b_2) first;
                boolean isSuccess = (boolean) second;
                MethodChannel.Result targetResult = this.result;
                // A failed connection reports an error and sends no query.
                if (!isSuccess) {
                    targetResult.error("PURCHASE_PRODUCT_ERROR", "Failed to connect to billing service", null);
                    return Unit.INSTANCE;
                }
                C1.p_2 product = new C1.p_2();
                // The requested id goes into product.b and is also kept in the local passed to the
                // listener; the type string goes into product.c.
                String productId = product.b = this.productId;
                product.c = (String) this.params;
                List productList = CollectionsKt.listOf(product.a());
                C1.o_2 queryParams = new C1.o_2();
                queryParams.a(productList);
                // ProductDetailsListener takes the old product id, then the requested id. A null
                // old id means a plain purchase.
                billingClient.c(new C1.o_2(queryParams), new ProductDetailsListener(targetResult, (String) this.billingClient, this.plugin, billingClient, productId));
                return Unit.INSTANCE;
            }
            default:{
                C1.h_2 billingResult = (C1.h_2) first;
                Iterable purchases = (List) second;
                int responseCode = billingResult.a;
                MethodChannel.Result targetResult = this.result;
                // Any non-zero code stops here, before the purchase search.
                if (responseCode != 0) {
                    targetResult.error("PURCHASE_PRODUCT_ERROR", "Failed to launch billing flow: " + billingResult.b, null);
                    return Unit.INSTANCE;
                } else {
                    boolean matches;
                    Iterator iterator = purchases.iterator();
                    Object candidate;
                    // Stops at the first purchase whose a() list contains the old id and whose
                    // purchaseState is not 4. Example: a pending entry for the old id followed by
                    // a purchased one picks the second. A missing purchaseState defaults to 1 and
                    // so counts.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }

                        candidate = iterator.next();
                        Purchase purchase = (Purchase) candidate;
                        if (!purchase.a().contains(this.productId)) {
                            matches = false;
                        } else {
                            // purchaseState 4 marks a pending purchase
                            matches = purchase.c.optInt("purchaseState", 1) != 4;
                        }
                    } while (!matches);

                    Purchase oldPurchase = (Purchase) candidate;
                    // No matching purchase, including the case where every match is pending, ends
                    // with an error.
                    if (oldPurchase == null) {
                        targetResult.error("PURCHASE_PRODUCT_ERROR", "Failed to old product purchase token is not found", null);
                        return Unit.INSTANCE;
                    }

                    JSONObject oldPurchaseObj = oldPurchase.c;
                    // Reads token, else purchaseToken, else an empty string, since optString falls
                    // back to an empty string.
                    String oldPurchaseToken = oldPurchaseObj.optString("token", oldPurchaseObj.optString("purchaseToken"));
                    // TextUtils.isEmpty(null) is true, so only a non-empty token counts here. With
                    // no token the second check throws IllegalArgumentException out of this
                    // callback and leaves result unanswered.
                    boolean hasOldPurchaseToken = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty((CharSequence) null);
                    boolean hasOldPurchaseTransactionId = !TextUtils.isEmpty((CharSequence) null);
                    if (hasOldPurchaseToken && hasOldPurchaseTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    if (!hasOldPurchaseToken && !hasOldPurchaseTransactionId) {
                        throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                    }
                    // The token goes to a and 1 goes to c of a new C1.e. It replaces the one that
                    // ProductDetailsListener stored in q, which had c 0 and b true.
                    C1.f_2 updateParams = new C1.f_2();
                    updateParams.b = oldPurchaseToken;
                    updateParams.a = 1;
                    C1.c billingFlowBuilder = (C1.c) this.params;
                    C1.e subscriptionUpdate = new C1.e();
                    subscriptionUpdate.a = updateParams.b;
                    subscriptionUpdate.c = updateParams.a;
                    billingFlowBuilder.q = subscriptionUpdate;
                    // Launching needs an attached activity. activity is null between a detach
                    // and the next attach.
                    Activity activity = this.plugin.activity;
                    Intrinsics.checkNotNull(activity);
                    C1.g_2 flowParams = billingFlowBuilder.j();
                    // Launches with the client saved by this mode's constructor, not a client
                    // passed to invoke.
                    C1.h_2 launchResult = ((C1.b_2) this.billingClient).b(activity, flowParams);
                    Intrinsics.checkNotNullExpressionValue(launchResult, "launchBillingFlow(...)");
                    // success(null) only means the flow started.
                    if (launchResult.a == 0) {
                        targetResult.success(null);
                    } else {
                        targetResult.error(
                                "PURCHASE_PRODUCT_ERROR",
                                "Failed to launch billing flow: " + launchResult.b,
                                null);
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
