// Stand-in for Play Billing's purchases listener (queries and updates).
package billingapi;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResult(BillingResponse billingResult, List purchases);
}
