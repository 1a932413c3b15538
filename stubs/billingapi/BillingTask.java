// Stand-in for Play Billing's acknowledge task: marks the owned purchase with the token
// acknowledged and posts the outcome on the client's callback handler.
package billingapi;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

public final class BillingTask implements Callable {
    private final PlayBillingClient client;
    private final AcknowledgeParams params;
    private final AcknowledgeListener listener;

    public BillingTask(PlayBillingClient client, AcknowledgeParams params, AcknowledgeListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        BillingResponse response = BillingResponses.ITEM_NOT_OWNED;
        // Checks only the local purchases list; Play Billing sends the acknowledgement to the Play
        // service.
        for (Purchase purchase : PlayBillingClient.purchases) {
            if (params.purchaseToken.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                purchase.c.put("acknowledged", true);
                response = BillingResponses.OK;
            }
        }
        final BillingResponse outcome = response;
        client.getCallbackHandler().post(() -> listener.onResult(outcome));
        return null;
    }
}
