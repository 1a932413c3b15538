package app.memory;

import channel.MethodResult;

import com.google.android.gms.internal.play_billing.z_2;

import continuations.ContinuationRef;

import coroutines.SuspendBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Scope;

/**
 * Starts the acknowledge flow through connectBillingClient and returns at once; the outcome reaches
 * the listener from the handler callbacks, not from this block.
 */
public final class AcknowledgePurchaseCoroutine extends SuspendBlock implements Function2 {
    public final InAppPurchasePlugin billing;
    public final MethodResult listener;
    public final String purchaseToken;

    public AcknowledgePurchaseCoroutine(InAppPurchasePlugin billing, MethodResult listener, String purchaseToken, ContinuationRef completion) {
        super(2, completion);
        this.billing = billing;
        this.listener = listener;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef completion) {
        MethodResult listener = this.listener;
        String purchaseToken = this.purchaseToken;
        return new AcknowledgePurchaseCoroutine(billing, listener, purchaseToken, completion);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        AcknowledgePurchaseCoroutine acknowledgePurchaseCoroutine = (AcknowledgePurchaseCoroutine) create((Scope) first, (ContinuationRef) second);
        Unit unit = Unit.INSTANCE;
        acknowledgePurchaseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        MethodResult listener = this.listener;
        z_2.y(state);
        // Only exceptions thrown while starting the flow are caught here; they are reported as
        // ACKNOWLEDGE_PURCHASE_ERROR with the exception message.
        try {
            InAppPurchasePlugin billing = this.billing;
            billing.connectBillingClient(new AcknowledgePurchaseHandler(listener, billing, this.purchaseToken, 0));
        } catch (Exception e) {
            listener.error("ACKNOWLEDGE_PURCHASE_ERROR", "Failed to acknowledge purchase: " + e.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
