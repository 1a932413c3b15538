// Stand-in for Play Billing's product-details listener.
package C1;

import java.util.ArrayList;

public interface n_2 {
    void a(h_2 billingResult, ArrayList productDetailsList);
}
