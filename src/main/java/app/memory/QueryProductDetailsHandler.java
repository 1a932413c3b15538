/*
 * Serves as the connection callback for a product-details request. A failed connection is answered
 * with GET_PRODUCTS_ERROR. Otherwise it builds one product entry per requested id, all sharing the
 * request's productType, and sends them as one ProductQuery through the connected
 * PlayBillingClient. The answer to that query goes to a LambdaCallback holding the same method
 * result and plugin.
 */
package app.memory;

import billingapi.PlayBillingClient;
import billingapi.ProductBuilder;
import billingapi.ProductQuery;

import callbacks.LambdaCallback;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QueryProductDetailsHandler implements Function2 {
    public final InAppPurchasePlugin billing;
    public final MethodChannel.Result listener;
    public final List productIds;
    public final String productType;

    public QueryProductDetailsHandler(MethodChannel.Result listener, List productIds, String productType, InAppPurchasePlugin billing) {
        this.listener = listener;
        this.productIds = productIds;
        this.productType = productType;
        this.billing = billing;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        PlayBillingClient client = (PlayBillingClient) first;
        // Unboxing makes a null flag throw before any reply is sent.
        boolean connected = ((Boolean) second).booleanValue();
        MethodChannel.Result result = this.listener;
        final InAppPurchasePlugin billing = this.billing;
        if (!connected) {
            result.error("GET_PRODUCTS_ERROR", "Failed to connect to billing service", null);
        } else {
            ArrayList products = new ArrayList();
            Iterator iterator = this.productIds.iterator();
            // For ids ["a", "b"] and type "T", two entries are built, both with type "T"; an empty
            // productIds list still sends a query, with no products in it.
            while (iterator.hasNext()) {
                String productId = (String) iterator.next();
                ProductBuilder builder = new ProductBuilder();
                builder.productId = productId;
                builder.productType = this.productType;
                products.add(builder.build());
            }
            ProductQuery query = new ProductQuery();
            query.setProducts(products);
            client.queryProductDetails(new ProductQuery(query), new LambdaCallback(result, 7, billing));
        }
        return Unit.INSTANCE;
    }
}
