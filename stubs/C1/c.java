// Stand-in for two things under one short name: the Flutter engine's method call (p the name, q
// the arguments map) and Play Billing's flow and product-details builders (p, q their parts).
package C1;

import java.util.Map;

public final class c {
    public Object p;
    public Object q;

    public c(int kind, boolean flag) {
    }

    public c(String method, Map arguments) {
        this.p = method;
        this.q = arguments;
    }

    public Object i(String key) {
        return q == null ? null : ((Map) q).get(key);
    }

    public g_2 j() {
        return new g_2();
    }
}
