/*
 * Runs the getProducts request on the plugin's scope. It passes a QueryProductDetailsHandler built
 * from the result, ids and type to connectBillingClient, and reports any exception thrown during
 * that call as GET_PRODUCTS_ERROR.
 */
package app.memory;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for getProducts. create copies it for a new completion, and invoke runs that
 * copy.
 */
public final class QueryProductsCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final MethodChannel.Result result;
    public final List<String> productIds;
    public final String type;
    public final InAppPurchasePlugin plugin;

    public QueryProductsCoroutine(InAppPurchasePlugin plugin, MethodChannel.Result result, List<String> productIds, String type, Continuation completion) {
        super(2, completion);
        this.plugin = plugin;
        this.result = result;
        this.productIds = productIds;
        this.type = type;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The copy shares the same productIds list reference; the list is not duplicated.
        return new QueryProductsCoroutine(this.plugin, this.result, this.productIds, this.type, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((QueryProductsCoroutine) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // With a ready client the handler runs inside this call. A handler that runs later,
            // after an attempt finishes, is outside this try.
            this.plugin.connectBillingClient(new QueryProductDetailsHandler(this.result, this.productIds, this.type, this.plugin));
        } catch (Exception e) {
            // The exception message is appended to the error text sent to Dart.
            this.result.error("GET_PRODUCTS_ERROR", "Failed to get products: " + e.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
