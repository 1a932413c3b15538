/*
 * Coroutine body for restorePurchases: it hands a RestorePurchasesHandler in mode 1 to
 * connectBillingClient. create copies the body for a new completion, and invoke runs that copy
 * with Unit.
 */
package app.memory;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RestorePurchasesCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final MethodChannel.Result result;
    public final InAppPurchasePlugin plugin;

    public RestorePurchasesCoroutine(InAppPurchasePlugin plugin, MethodChannel.Result result, Continuation completion) {
        super(2, completion);
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RestorePurchasesCoroutine(this.plugin, this.result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((RestorePurchasesCoroutine) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Mode 1, whereas initialize uses mode 0 of the same handler.
        RestorePurchasesHandler handler = new RestorePurchasesHandler(this.result, 1);
        // There is no try/catch here, unlike the product and purchase coroutines, so an exception
        // from connectBillingClient leaves the coroutine instead of becoming an error on result.
        this.plugin.connectBillingClient(handler);
        return Unit.INSTANCE;
    }
}
