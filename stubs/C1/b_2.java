// Stand-in for Play Billing's client, under its short name: e connects (on the main looper), d
// lists the owned purchases of a type, c queries product details, b launches a purchase flow. No
// purchase is ever made: a launched flow reports USER_CANCELED to the update listener.
package C1;

import android.app.Activity;
import android.content.Context;

import billingapi.BillingResponses;
import billingapi.PlayBillingClient;
import billingapi.PurchasesResponseListener;
import billingapi.SetupListener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class b_2 extends PlayBillingClient {
    private final PurchasesResponseListener updates;

    /**
     * params and context are ignored, unlike in Play Billing.
     */
    public b_2(P2.g_2 params, Context context, PurchasesResponseListener updates) {
        this.updates = updates;
    }

    /**
     * Always reports OK, posted to the main looper, whereas Play Billing's connection can report a
     * setup failure.
     */
    public void e(SetupListener listener) {
        getCallbackHandler().post(() -> {
            ready = true;
            listener.onSetupFinished(BillingResponses.OK);
        });
    }

    // A purchase belongs to the type of its product in the catalogue.
    public void d(a_2 params, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onPurchasesResult(BillingResponses.CLIENT_NOT_READY, new ArrayList());
            return;
        }
        ArrayList owned = new ArrayList();
        for (Purchase purchase : purchases) {
            for (m_2 details : products) {
                if (details.d.equals(params.b) && purchase.a().contains(details.c)) {
                    owned.add(purchase);
                    break;
                }
            }
        }
        listener.onPurchasesResult(BillingResponses.OK, owned);
    }

    public void c(o_2 query, n_2 listener) {
        queryProductDetails(query, listener);
    }

    public h_2 b(Activity activity, g_2 flowParams) {
        if (!ready) {
            return BillingResponses.CLIENT_NOT_READY;
        }
        getCallbackHandler().post(() -> updates.onPurchasesResult(BillingResponses.USER_CANCELED, null));
        return BillingResponses.OK;
    }
}
