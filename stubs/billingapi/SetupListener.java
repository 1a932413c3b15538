// Stand-in for Play Billing's connection listener.
package billingapi;

public interface SetupListener {
    void onSetupFinished(BillingResponse billingResult);
}
