// Stand-in for Play Billing's product of a details query: an id and a type.
package billingapi;

public final class Product {
    public final String productId;
    public final String productType;

    public Product(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
