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

    /**
     * oldProductId may be null. A non-null value turns the purchase into a replacement of that
     * product.
     */
    public PurchaseProductCoroutine(InAppPurchasePlugin inAppPurchasePlugin, MethodChannel.Result result, String str, String str2, String oldProductId, Continuation completion) {
        super(2, completion);
        this.plugin = inAppPurchasePlugin;
        this.result = result;
        this.productId = str;
        this.type = str2;
        this.oldProductId = oldProductId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new PurchaseProductCoroutine(this.plugin, this.result, this.productId, this.type, this.oldProductId, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((PurchaseProductCoroutine) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Exceptions from the connect call, including a callback run at once, become
        // PURCHASE_PRODUCT_ERROR.
        try {
            InAppPurchasePlugin inAppPurchasePlugin = this.plugin;
            String str = this.productId;
            String str2 = this.type;
            String oldProductId = this.oldProductId;
            MethodChannel.Result result = this.result;
            // PurchaseLauncher mode 0 takes type as params and oldProductId as billingClient.
            inAppPurchasePlugin.connectBillingClient(new PurchaseLauncher(result, str, str2, oldProductId, inAppPurchasePlugin));
        } catch (Exception e2) {
            this.result.error("PURCHASE_PRODUCT_ERROR", "Failed to purchase product: " + e2.getMessage(), null);
        }
        return Unit.INSTANCE;
    }
}
