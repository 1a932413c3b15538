// Stand-in for Play Billing's client, under its long name. Billing is not rebuilt: the store's
// state is two lists, the catalogue (products) and the owned purchases (purchases), which start
// empty; only the example or a test adds to them, so the stand-in answers unpaid.
package billingapi;

import C1.m_2;
import C1.n_2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class PlayBillingClient {
    public static final List<m_2> products = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    public boolean acknowledgeSupported = true;
    protected boolean ready;

    public boolean isReady() {
        return ready;
    }

    // The task runs at once, so it is done before any timeout.
    public Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!ready) {
            return null;
        }
        // Runs on the caller's thread and ignores timeoutMillis, onTimeout and handler; Play
        // Billing runs it on a background executor and posts onTimeout to the handler.
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }

    public Handler getCallbackHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public BillingResponse currentConnectionResult() {
        return ready ? BillingResponses.OK : BillingResponses.CLIENT_NOT_READY;
    }

    public void logEvent(Object event) {
        Log.i("BillingClient", String.valueOf(event));
    }

    // Answers at once with the catalogue entries matching each queried id and type.
    public void queryProductDetails(ProductQuery query, n_2 listener) {
        if (!ready) {
            listener.a(BillingResponses.CLIENT_NOT_READY, new ArrayList());
            return;
        }
        ArrayList found = new ArrayList();
        for (Object item : query.products) {
            Product product = (Product) item;
            for (m_2 details : products) {
                if (details.c.equals(product.productId) && details.d.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        listener.a(BillingResponses.OK, found);
    }
}
