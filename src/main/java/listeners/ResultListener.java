/*
 * Turns one acknowledge result into exactly one answer on the stored MethodChannel.Result, so each
 * instance belongs to a single acknowledgePurchase call.
 */
package listeners;

import billingapi.AcknowledgeListener;
import billingapi.BillingResponse;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers acknowledgePurchase: null on success, else ACKNOWLEDGE_PURCHASE_ERROR with the billing
 * message.
 */
public final class ResultListener implements AcknowledgeListener {
    public final int kind;
    public final MethodChannel.Result result;

    public ResultListener(MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onResult(BillingResponse billingResult) {
        if (billingResult.responseCode == 0) {
            this.result.success(null);
        } else {
            // An empty debug message leaves the text ending in a colon and a space, which is what
            // the unknown-transaction test expects.
            this.result.error("ACKNOWLEDGE_PURCHASE_ERROR", "Failed to acknowledge purchase: " + billingResult.debugMessage, null);
        }
    }
}
