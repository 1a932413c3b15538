// Stand-in for Play Billing's product-details query, under its long name.
package billingapi;

import java.util.ArrayList;
import java.util.List;

public class ProductQuery {
    public List products = new ArrayList();

    public ProductQuery() {
    }

    public ProductQuery(ProductQuery other) {
        this.products = new ArrayList(other.products);
    }

    public void setProducts(List products) {
        this.products = products;
    }
}
