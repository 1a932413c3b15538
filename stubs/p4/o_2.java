// Stand-in for the Kotlin runtime's mapOf(vararg pairs): a map in the pairs' order.
package p4;

import java.util.LinkedHashMap;
import java.util.Map;

public final class o_2 {
    public static Map B(o4.b_2[] pairs) {
        Map map = new LinkedHashMap();
        for (o4.b_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
