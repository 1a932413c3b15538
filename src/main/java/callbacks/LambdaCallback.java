/*
 * Turns a product-details query result into the single getProducts reply. A nonzero code ends the
 * call with an error. Otherwise each details entry becomes a five-key map, and the whole list goes
 * back in one success, in the order the query returned it.
 */
package callbacks;

import app.memory.InAppPurchasePlugin;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Answers getProducts with one map per product details. The price is the one-time offer's, else
 * the first subscription offer's.
 */
public final class LambdaCallback implements C1.n_2 {
    public final int kind;
    public final MethodChannel.Result result;
    public final InAppPurchasePlugin plugin;

    public LambdaCallback(MethodChannel.Result result, int kind, InAppPurchasePlugin plugin) {
        this.kind = kind;
        this.result = result;
        this.plugin = plugin;
    }

    @Override
    public final void a(final C1.h_2 billingResult, final ArrayList productDetailsList) {
        // Any code other than 0 fails the whole call, and no partial product list is sent.
        if (billingResult.a != 0) {
            this.result.error("GET_PRODUCTS_ERROR", "Failed to get products: " + billingResult.b, null);
            return;
        }
        ArrayList products = new ArrayList(productDetailsList.size());
        for (Object item : productDetailsList) {
            C1.m_2 details = (C1.m_2) item;
            // Price stays null when details.a() is null and details.i is null or empty, and that
            // product's map then carries a null price.
            String price = null;
            if (details.a() != null) {
                price = details.a().e;
            } else if (details.i != null && !details.i.isEmpty()) {
                // Only the first entry of details.i counts. For example, the test's monthly
                // product with a single offer priced $4.99 yields the price $4.99.
                price = ((C1.l_2) details.i.get(0)).b;
            }
            products.add(MapsKt.mapOf(new Pair[]{
                    new Pair("productId", details.c),
                    new Pair("type", details.d),
                    new Pair("title", details.e),
                    new Pair("description", details.f),
                    new Pair("price", price)
            }));
        }
        this.result.success(products);
    }
}
