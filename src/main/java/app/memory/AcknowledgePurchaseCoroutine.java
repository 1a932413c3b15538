/*
 * Wraps the acknowledge request as a two-argument suspend block: invoke builds a fresh copy bound
 * to the given continuation and runs its body at once with Unit. The body asks the
 * InAppPurchasePlugin to connect and passes a stage-0 AcknowledgePurchaseHandler holding the
 * method result and purchase token, which carries the flow on once the connection outcome arrives.
 */
package app.memory;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Starts the acknowledge flow through connectBillingClient and returns at once; the outcome reaches
 * the listener from the handler callbacks, not from this block.
 */
public final class AcknowledgePurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InAppPurchasePlugin billing;
    public final MethodChannel.Result listener;
    public final String purchaseToken;

    public AcknowledgePurchaseCoroutine(InAppPurchasePlugin billing, MethodChannel.Result listener, String purchaseToken, Continuation completion) {
        super(2, completion);
        this.billing = billing;
        this.listener = listener;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AcknowledgePurchaseCoroutine(billing, listener, purchaseToken, completion);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // create ignores the first argument, so only the continuation is bound to the new
        // instance.
        AcknowledgePurchaseCoroutine acknowledgePurchaseCoroutine = (AcknowledgePurchaseCoroutine) create(first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        acknowledgePurchaseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        MethodChannel.Result listener = this.listener;
        // Rethrows if the resumed state is a failure, before any billing work starts.
        ResultKt.throwOnFailure(state);
        try {
            this.billing.connectBillingClient(new AcknowledgePurchaseHandler(listener, billing, this.purchaseToken, 0));
        } catch (Exception e) {
            listener.error("ACKNOWLEDGE_PURCHASE_ERROR", "Failed to acknowledge purchase: " + e.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
