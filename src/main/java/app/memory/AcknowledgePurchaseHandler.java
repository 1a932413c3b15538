/*
 * Carries one acknowledge request through two callbacks. Stage 0 receives the connection outcome:
 * a failure ends the request with ACKNOWLEDGE_PURCHASE_ERROR, and success passes a stage-1 copy
 * holding the connected client to InAppPurchasePlugin.queryAllProductDetails. Stage 1 receives a
 * BillingResponse and a Purchase list, picks the purchase to acknowledge and sends
 * AcknowledgeParams through the PlayBillingClient. A ResultListener reports the final outcome to
 * the same method result.
 */
package app.memory;

import android.text.TextUtils;

import billingapi.AcknowledgeParams;
import billingapi.BillingResponse;
import billingapi.BillingResponses;
import billingapi.BillingTask;
import billingapi.LogEvents;
import billingapi.PlayBillingClient;
import billingapi.TimeoutTask;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.o_2;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import listeners.ResultListener;

import org.json.JSONObject;

/**
 * Two stages chosen by kind. Kind 0 is the connection callback (client, connected) and holds the
 * InAppPurchasePlugin; any other kind receives (result, purchases), holds the PlayBillingClient and
 * acknowledges the match.
 */
public final class AcknowledgePurchaseHandler implements Function2 {
    public final int kind;
    public final MethodChannel.Result listener;
    /**
     * Typed as Object because it holds the plugin in stage 0 and the PlayBillingClient in stage 1;
     * each branch casts it to the type its stage needs.
     */
    public final Object billingClient;
    /**
     * In stage 1 this value is matched against each purchase's orderId, while the token actually
     * sent comes from the matched purchase's JSON.
     */
    public final String purchaseToken;

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                PlayBillingClient client = (PlayBillingClient) first;
                boolean connected = ((Boolean) second).booleanValue();
                MethodChannel.Result listener = this.listener;
                if (!connected) {
                    listener.error("ACKNOWLEDGE_PURCHASE_ERROR", "Failed to connect to billing service", null);
                } else {
                    // The new handler keeps the same listener and token but stores the connected
                    // client in billingClient, which stage 1 needs in order to send the
                    // acknowledgement.
                    InAppPurchasePlugin.queryAllProductDetails((InAppPurchasePlugin) this.billingClient, (C1.b_2) client, new AcknowledgePurchaseHandler(listener, client, this.purchaseToken, 1));
                }
                return Unit.INSTANCE;
            default:
                BillingResponse billingResult = (BillingResponse) first;
                List purchases = (List) second;
                int responseCode = billingResult.responseCode;
                MethodChannel.Result result = this.listener;
                if (responseCode == 0) {
                    // Take the first purchase whose order id matches.
                    Purchase purchase = null;
                    for (Object candidate : purchases) {
                        String orderId = ((Purchase) candidate).c.optString("orderId");
                        // An empty orderId becomes null, so it can only equal a null
                        // purchaseToken; for example, orderId "" with purchaseToken "A1" is not a
                        // match.
                        if (TextUtils.isEmpty(orderId)) {
                            orderId = null;
                        }
                        if (Intrinsics.areEqual(orderId, this.purchaseToken)) {
                            purchase = (Purchase) candidate;
                            break;
                        }
                    }
                    if (purchase != null) {
                        JSONObject json = purchase.c;
                        // Reads the "token" key first and falls back to "purchaseToken" when that
                        // key is absent.
                        String token = json.optString("token", json.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeParams params = new AcknowledgeParams(0);
                        params.purchaseToken = token;
                        // The ready-state checks below each hand this callback a BillingResponse
                        // directly; only the scheduled path leaves the reply to the BillingTask or
                        // TimeoutTask.
                        ResultListener callback = new ResultListener(result, 2);
                        PlayBillingClient playClient = (PlayBillingClient) this.billingClient;
                        // Checks run in a fixed order: client readiness, then a non-empty token,
                        // then acknowledge support. The first check that fails logs an event and
                        // reports its fixed response.
                        if (playClient.isReady()) {
                            if (TextUtils.isEmpty(params.purchaseToken)) {
                                o_2.e("BillingClient", "Please provide a valid purchase token.");
                                BillingResponse emptyToken = BillingResponses.EMPTY_TOKEN;
                                playClient.logEvent(LogEvents.create(26, 3, emptyToken));
                                callback.onResult(emptyToken);
                            } else if (playClient.acknowledgeSupported) {
                                // A null return from executeAsync counts as not scheduled, and the
                                // client's current connection result is reported instead.
                                if (playClient.executeAsync(new BillingTask(playClient, params, callback, 3), 30000L, new TimeoutTask(playClient, 3, callback), playClient.getCallbackHandler()) == null) {
                                    BillingResponse connectionResult = playClient.currentConnectionResult();
                                    playClient.logEvent(LogEvents.create(25, 3, connectionResult));
                                    callback.onResult(connectionResult);
                                }
                            } else {
                                BillingResponse notSupported = BillingResponses.API_NOT_SUPPORTED;
                                playClient.logEvent(LogEvents.create(27, 3, notSupported));
                                callback.onResult(notSupported);
                            }
                        } else {
                            BillingResponse notReady = BillingResponses.CLIENT_NOT_READY;
                            playClient.logEvent(LogEvents.create(2, 3, notReady));
                            callback.onResult(notReady);
                        }
                    } else {
                        // A successful query with no matching purchase yields the same error text
                        // as a failed query, carrying the query's debugMessage.
                        result.error("ACKNOWLEDGE_PURCHASE_ERROR", "Failed to acknowledge purchase: " + billingResult.debugMessage, null);
                    }
                } else {
                    result.error("ACKNOWLEDGE_PURCHASE_ERROR", "Failed to acknowledge purchase: " + billingResult.debugMessage, null);
                }
                return Unit.INSTANCE;
        }
    }

    public AcknowledgePurchaseHandler(MethodChannel.Result listener, Object billingClient, String purchaseToken, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.billingClient = billingClient;
        this.purchaseToken = purchaseToken;
    }
}
