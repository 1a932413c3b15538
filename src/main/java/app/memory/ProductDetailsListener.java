/*
 * Finishes the purchase step that follows the details query. It picks the entry matching
 * productId, builds purchase-flow parameters from it, and either launches the flow on the plugin's
 * activity or, when oldProductId is set, passes the parameters to queryAllProductDetails with a
 * mode-1 PurchaseLauncher that launches a replacement. Failures reported before launch end in
 * PURCHASE_PRODUCT_ERROR on result.
 */
package app.memory;

import android.app.Activity;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the details query from PurchaseLauncher mode 0: productId is the requested product,
 * oldProductId the one it replaces, or null.
 */
public final class ProductDetailsListener implements C1.n_2 {
    public final InAppPurchasePlugin plugin;
    public final C1.b_2 billingClient;
    public final String productId;
    public final MethodChannel.Result result;
    public final String oldProductId;
    public ProductDetailsListener(final MethodChannel.Result result,final String oldProductId,final InAppPurchasePlugin plugin,final C1.b_2 billingClient,final String productId) {
        this.result=result;
        this.oldProductId=oldProductId;
        this.plugin=plugin;
        this.billingClient=billingClient;
        this.productId=productId;
    }

    @Override
    public final void a(final C1.h_2 billingResult, final ArrayList productDetailsList) {
        final int responseCode=billingResult.a;
        final MethodChannel.Result result = this.result;
        // Only response code 0 continues; any other code reports billingResult.b at the end of the
        // method.
        if (responseCode == 0) {
            final Iterator iterator = productDetailsList.iterator();

            Object match;
            // Linear search for the first entry whose c equals productId. Later duplicates are
            // ignored, and no match leaves match null.
            while(true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }

                final Object next = iterator.next();
                final C1.m_2 details = (C1.m_2) next;
                if (Intrinsics.areEqual(details.c, this.productId)) {
                    match = next;
                    break;
                }
            }

            final C1.m_2 productDetails = (C1.m_2) match;
            if (productDetails == null) {
                result.error("PURCHASE_PRODUCT_ERROR", "Product details not found", null);
                return;
            }

            C1.c detailBuilder=new C1.c(1, false);
            detailBuilder.p=productDetails;
            // a() is read twice; a non-null d from it becomes the starting token in q.
            if (productDetails.a()!=null){
                String offerToken=productDetails.a().d;
                if (offerToken!=null){
                    detailBuilder.q=offerToken;
                }
            }
            // For "subs" entries with a non-null i, the first element's a replaces that token. An
            // empty string throws IllegalArgumentException out of this callback, so result gets no
            // reply.
            if (Intrinsics.areEqual(productDetails.d,"subs") && productDetails.i!=null){
                C1.l_2 offer=(C1.l_2) productDetails.i.get(0);
                String token=offer!=null?offer.a:null;
                if (token!=null){
                    if (TextUtils.isEmpty(token)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    detailBuilder.q=token;
                }
            }

            C1.c flowBuilder = new C1.c(0, false);
            C1.e updateParams = new C1.e();
            updateParams.c = 0;
            updateParams.b = true;
            flowBuilder.q = updateParams;
            // An entry with a non-null i and still no token throws NullPointerException here,
            // before anything is launched.
            if (((C1.m_2)detailBuilder.p).i != null && detailBuilder.q == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            final List productParamsList = CollectionsKt.listOf(new C1.d_2(detailBuilder));
            flowBuilder.p = new ArrayList(productParamsList);
            final String oldProductId=this.oldProductId;
            final InAppPurchasePlugin plugin=this.plugin;
            final C1.b_2 billingClient=this.billingClient;
            // With an old product the launch is deferred. PurchaseLauncher mode 1 gets
            // oldProductId as its productId, together with this flowBuilder, and searches the
            // returned purchases for it.
            if (oldProductId!=null){
                InAppPurchasePlugin.queryAllProductDetails(plugin, billingClient, new PurchaseLauncher(result, flowBuilder, billingClient, plugin, oldProductId));
                return;
            }

            final Activity activity = plugin.activity;
            // Throws when no activity is attached, which is the case between a detach and the next
            // attach.
            Intrinsics.checkNotNull(activity);

            C1.h_2 launchResult = billingClient.b(activity, flowBuilder.j());
            Intrinsics.checkNotNullExpressionValue(launchResult, "launchBillingFlow(...)");
            // success(null) only reports that the flow started; no purchase data goes back on this
            // result.
            if (launchResult.a == 0) {
                result.success(null);
                return;
            }
            result.error("PURCHASE_PRODUCT_ERROR", "Failed to launch billing flow: " + launchResult.b, null);
            return;
        }
        result.error("PURCHASE_PRODUCT_ERROR", "Failed to get product details: " + billingResult.b, null);
    }
}
