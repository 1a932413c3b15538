// Stand-in for Play Billing's purchase flow parameters.
package C1;

public final class g_2 {
}
