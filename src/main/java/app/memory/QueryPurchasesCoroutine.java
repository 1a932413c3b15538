/*
 * Starts the available-purchases request as a suspend block: invoke binds a fresh copy to the
 * continuation and runs its body at once with Unit. The body asks the InAppPurchasePlugin to
 * connect and passes a stage-0 QueryPurchasesHandler holding the method result and plugin.
 */
package app.memory;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class QueryPurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InAppPurchasePlugin billing;
    public final MethodChannel.Result listener;

    public QueryPurchasesCoroutine(InAppPurchasePlugin billing, MethodChannel.Result listener, Continuation completion) {
        super(2, completion);
        this.billing = billing;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new QueryPurchasesCoroutine(billing, listener, completion);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        QueryPurchasesCoroutine queryPurchasesCoroutine = (QueryPurchasesCoroutine) create(first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        queryPurchasesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        MethodChannel.Result listener = this.listener;
        // A failure state is rethrown before connecting.
        ResultKt.throwOnFailure(state);
        try {
            this.billing.connectBillingClient(new QueryPurchasesHandler(listener, 0, this.billing));
        } catch (Exception e) {
            listener.error("GET_AVAILABLE_PURCHASES_ERROR", "Failed to getAvailablePurchases: " + e.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
