// Stand-in for Play Billing's Purchase: c the purchase's JSON, a() its product ids.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON, while the library's constructor also takes the signature.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public List a() {
        List ids = new ArrayList();
        JSONArray productIds = c.optJSONArray("productIds");
        if (productIds != null) {
            for (int index = 0; index < productIds.length(); index++) {
                ids.add(productIds.optString(index));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }
}
