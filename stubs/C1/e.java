// Stand-in for Play Billing's subscription update parameters: a the old token, c the replacement
// mode.
package C1;

public final class e {
    public String a;
    public boolean b;
    public int c;
}
