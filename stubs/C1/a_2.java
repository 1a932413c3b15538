// Stand-in for Play Billing's purchases query parameters: b the product type.
package C1;

public final class a_2 {
    public String b;

    public a_2(int kind) {
    }

    public a_2(a_2 other) {
        this.b = other.b;
    }
}
