// Stand-in for Play Billing's log-event factory: a line of text.
package billingapi;

public final class LogEvents {
    public static Object create(int reason, int kind, BillingResponse billingResult) {
        return "reason " + reason + ", kind " + kind + ", code " + billingResult.responseCode;
    }
}
