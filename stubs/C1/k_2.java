// Stand-in for Play Billing's one-time purchase offer: d the offer token, e the formatted price.
package C1;

public final class k_2 {
    public final String d;
    public final String e;

    public k_2(String d, String e) {
        this.d = d;
        this.e = e;
    }
}
