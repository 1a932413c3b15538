// Stand-in for Play Billing's fixed results.
package billingapi;

import C1.h_2;

public final class BillingResponses {
    public static final h_2 OK = new h_2(0, "");
    public static final h_2 USER_CANCELED = new h_2(1, "User canceled the purchase.");
    public static final h_2 CLIENT_NOT_READY = new h_2(-1, "Billing service is not connected.");
    public static final h_2 API_NOT_SUPPORTED = new h_2(-2, "Acknowledging is not supported.");
    public static final h_2 SERVICE_TIMEOUT = new h_2(-3, "Timed out.");
    public static final h_2 EMPTY_TOKEN = new h_2(5, "Invalid purchase token.");
    public static final h_2 ITEM_NOT_OWNED = new h_2(8, "Item is not owned.");
}
