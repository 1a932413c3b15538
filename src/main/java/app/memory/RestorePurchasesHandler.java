/*
 * Turns a connection outcome into the reply for a method call. Kind 0 replies success with the
 * connection flag itself. Any other kind replies success with null when connected and
 * RESTORE_PURCHASES_ERROR otherwise.
 */
package app.memory;

import billingapi.PlayBillingClient;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RestorePurchasesHandler implements Function2 {
    public final int kind;
    public final MethodChannel.Result listener;

    @Override
    public final Object invoke(Object first, Object second) {
        PlayBillingClient client = (PlayBillingClient) first;
        Boolean connected = (Boolean) second;
        switch (this.kind) {
            case 0:
                // Unboxing here makes a null flag throw before any reply.
                connected.booleanValue();
                // Kind 0 ignores the client but still rejects a null one.
                Intrinsics.checkNotNullParameter(client, "<unused var>");
                this.listener.success(connected);
                return Unit.INSTANCE;
            default:
                boolean isConnected = connected.booleanValue();
                MethodChannel.Result result = this.listener;
                if (isConnected) {
                    result.success(null);
                } else {
                    result.error("RESTORE_PURCHASES_ERROR", "Failed to connect to billing service", null);
                }
                return Unit.INSTANCE;
        }
    }

    public RestorePurchasesHandler(MethodChannel.Result listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }
}
