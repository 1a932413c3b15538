// Stand-in for Play Billing's product builder, under its short name: b the id, c the type.
package C1;

public final class p_2 {
    public String b;
    public String c;

    public billingapi.Product a() {
        return new billingapi.Product(b, c);
    }
}
