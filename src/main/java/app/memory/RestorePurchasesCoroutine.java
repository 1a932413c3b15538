package app.memory;

import com.google.android.gms.internal.play_billing.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestorePurchasesCoroutine extends s4.f_2
        implements Function2 {
    public final I3.l_2 result;
    public final InAppPurchasePlugin plugin;

    public RestorePurchasesCoroutine(InAppPurchasePlugin inAppPurchasePlugin, I3.l_2 result, q4.d_2 completion) {
        super(2, completion);
        this.plugin = inAppPurchasePlugin;
        this.result = result;
    }

    @Override
    public final q4.d_2 b(Object obj, q4.d_2 completion) {
        return new RestorePurchasesCoroutine(this.plugin, this.result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((RestorePurchasesCoroutine) b(obj, (q4.d_2) completion)).n(Unit.INSTANCE);
    }

    @Override
    public final Object n(Object obj) {
        z_2.y(obj);
        // This is mode 1 of the handler; initialize uses mode 0 of the same class. With no try
        // here, connect exceptions are not turned into an error result.
        RestorePurchasesHandler handler = new RestorePurchasesHandler(this.result, 1);
        this.plugin.connectBillingClient(handler);
        return Unit.INSTANCE;
    }
}
