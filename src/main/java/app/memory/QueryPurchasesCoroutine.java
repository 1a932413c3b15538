package app.memory;

import channel.MethodResult;

import com.google.android.gms.internal.play_billing.z_2;

import continuations.ContinuationRef;

import coroutines.SuspendBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Scope;

/**
 * Starts the get-available-purchases flow; the listener receives its outcome from the
 * QueryPurchasesHandler callbacks.
 */
public final class QueryPurchasesCoroutine extends SuspendBlock implements Function2 {
    public final InAppPurchasePlugin billing;
    public final MethodResult listener;

    public QueryPurchasesCoroutine(InAppPurchasePlugin billing, MethodResult listener, ContinuationRef completion) {
        super(2, completion);
        this.billing = billing;
        this.listener = listener;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef completion) {
        MethodResult listener = this.listener;
        return new QueryPurchasesCoroutine(billing, listener, completion);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each call builds a fresh copy and runs it at once; the returned unit does not wait for
        // the billing result.
        QueryPurchasesCoroutine queryPurchasesCoroutine = (QueryPurchasesCoroutine) create((Scope) first, (ContinuationRef) second);
        Unit unit = Unit.INSTANCE;
        queryPurchasesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        MethodResult listener = this.listener;
        z_2.y(state);
        try {
            this.billing.connectBillingClient(new QueryPurchasesHandler(listener, 0, this.billing));
        } catch (Exception e) {
            listener.error("GET_AVAILABLE_PURCHASES_ERROR", "Failed to getAvailablePurchases: " + e.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
