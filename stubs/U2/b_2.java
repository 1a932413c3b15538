// Stand-in for the Kotlin runtime's listOf(element): a one-element list.
package U2;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static List s(Object element) {
        return Collections.singletonList(element);
    }
}
