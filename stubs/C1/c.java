// Stand-in for Play Billing's flow and product-details builders, under their short name: p and q
// their parts.
package C1;

public final class c {
    public Object p;
    public Object q;

    public c(int kind, boolean flag) {
    }

    public g_2 j() {
        return new g_2();
    }
}
