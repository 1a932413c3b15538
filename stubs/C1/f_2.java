// Stand-in for Play Billing's subscription update builder: a the replacement mode, b the old token.
package C1;

public final class f_2 {
    public int a;
    public String b;
}
