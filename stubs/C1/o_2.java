// Stand-in for Play Billing's product-details query, under its short name: a sets the products.
package C1;

import java.util.List;

public final class o_2 extends billingapi.ProductQuery {
    public o_2() {
    }

    public o_2(o_2 other) {
        super(other);
    }

    public void a(List products) {
        setProducts(products);
    }
}
