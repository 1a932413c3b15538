// Stand-in for Play Billing's acknowledge parameters.
package billingapi;

public final class AcknowledgeParams {
    public String purchaseToken;

    public AcknowledgeParams(int kind) {
    }
}
