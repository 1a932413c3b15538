/*
 * Runs the purchaseProduct request on the plugin's scope. It passes a mode-0 PurchaseLauncher to
 * connectBillingClient and reports any exception thrown during that call as
 * PURCHASE_PRODUCT_ERROR.
 */
package app.memory;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for purchaseProduct. create copies it for a new completion, and invoke runs the
 * copy.
 */
public final class PurchaseProductCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final String oldProductId;
    public final MethodChannel.Result result;
    public final String type;
    public final String productId;
    public final InAppPurchasePlugin plugin;

    public PurchaseProductCoroutine(InAppPurchasePlugin plugin, MethodChannel.Result result, String productId, String type, String oldProductId, Continuation completion) {
        super(2, completion);
        this.plugin = plugin;
        this.result = result;
        this.productId = productId;
        this.type = type;
        this.oldProductId = oldProductId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new PurchaseProductCoroutine(this.plugin, this.result, this.productId, this.type, this.oldProductId, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Unit is passed as the resume value, so throwOnFailure in invokeSuspend does not throw on
        // this path.
        return ((PurchaseProductCoroutine) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // type fills the launcher's params slot and oldProductId fills its billingClient slot;
            // a null old id means a plain purchase.
            this.plugin.connectBillingClient(new PurchaseLauncher(this.result, this.productId, this.type, this.oldProductId, this.plugin));
        } catch (Exception e) {
            // Only exceptions thrown while connectBillingClient runs land here. When the client is
            // ready, that includes the launcher's own mode-0 work, because the callback then runs
            // inside the call.
            this.result.error("PURCHASE_PRODUCT_ERROR", "Failed to purchase product: " + e.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
