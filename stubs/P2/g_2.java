// Stand-in for Play Billing's pending-purchases parameters.
package P2;

public final class g_2 {
    public g_2(int kind) {
    }
}
