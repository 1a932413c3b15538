// Stand-in for Play Billing's product builder, under its long name.
package billingapi;

public final class ProductBuilder {
    public String productId;
    public String productType;

    public Product build() {
        return new Product(productId, productType);
    }
}
