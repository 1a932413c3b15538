// Stand-in for Play Billing's product-details parameters of a purchase flow.
package C1;

public final class d_2 {
    public d_2(c builder) {
    }
}
