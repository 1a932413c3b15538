package app.memory;

import billingapi.PlayBillingClient;

import channel.MethodResult;

import functions.TwoArgFunction;

import result.VoidResult;

import util.Checks;

/**
 * Connection callback taking (client, connected). Kind 0 returns the connected flag as the result;
 * any other kind returns null when connected and a RESTORE_PURCHASES_ERROR when not.
 */
public final class RestorePurchasesHandler implements TwoArgFunction {
    public final int kind;
    public final MethodResult listener;

    @Override
    public final Object invoke(Object first, Object second) {
        PlayBillingClient client = (PlayBillingClient) first;
        Boolean connected = (Boolean) second;
        switch (this.kind) {
            case 0:
                connected.booleanValue();
                Checks.checkParameterNotNull(client, "<unused var>");
                this.listener.success(connected);
                return VoidResult.INSTANCE;
            default:
                boolean isConnected = connected.booleanValue();
                MethodResult result = this.listener;
                if (isConnected) {
                    result.success(null);
                } else {
                    result.error("RESTORE_PURCHASES_ERROR", "Failed to connect to billing service", null);
                }
                return VoidResult.INSTANCE;
        }
    }

    public RestorePurchasesHandler(MethodResult listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }
}
