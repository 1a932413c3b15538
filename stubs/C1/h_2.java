// Stand-in for Play Billing's BillingResult, under its short name: a the code, b the message.
package C1;

public final class h_2 extends billingapi.BillingResponse {
    public final int a;
    public final String b;

    public h_2(int a, String b) {
        super(a, b);
        this.a = a;
        this.b = b;
    }
}
