// Stand-in for Play Billing's acknowledge listener.
package billingapi;

public interface AcknowledgeListener {
    void onResult(BillingResponse billingResult);
}
