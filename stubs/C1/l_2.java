// Stand-in for Play Billing's subscription offer: a the offer token, b the formatted price.
package C1;

public final class l_2 {
    public final String a;
    public final String b;

    public l_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
