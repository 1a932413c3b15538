// Stand-in for Play Billing's product details: c id, d type, e title, f description, i the
// subscription offers (null for a one-time product), a() the one-time offer (null for a
// subscription).
package C1;

import java.util.List;

public final class m_2 {
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final List i;
    private final k_2 oneTimeOffer;

    public m_2(String c, String d, String e, String f, k_2 oneTimeOffer, List i) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.oneTimeOffer = oneTimeOffer;
        this.i = i;
    }

    public k_2 a() {
        return oneTimeOffer;
    }
}
