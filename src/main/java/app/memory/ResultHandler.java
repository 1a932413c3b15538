/*
 * Bundles two separate callbacks behind one set of untyped fields. onPurchasesResult merges the
 * answers of several purchase queries into a shared list and uses a pending count and a reported
 * flag so the handler is called once. sendResult answers a message request, either by running the
 * RequestHandler for a name and payload or by replying with an error.
 */
package app.memory;

import billingapi.BillingResponse;
import billingapi.PurchasesResponseListener;

import handlers.RequestHandler;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import messaging.ErrorInfo;
import messaging.Payload;
import messaging.Reply;

/**
 * Field types depend on the method. For onPurchasesResult: first is the shared purchase list,
 * second an AtomicInteger of pending queries, flag an AtomicBoolean set once reported, handler the
 * Function2. For sendResult: first the RequestHandler, second the Reply, flag the name,
 * handler the Payload.
 */
public final class ResultHandler implements PurchasesResponseListener {
    public final int kind;
    /**
     * Each method casts these fields to the types it expects, so an instance works only through
     * the method that matches how it was built.
     */
    public final Object first;
    public final Object second;
    public final Serializable flag;
    public final Object handler;

    public ResultHandler(Object first, Object second, Serializable flag, Object handler, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.handler = handler;
    }

    // Collects the purchases of several queries; reports once all succeeded, or once on the first failure.
    public void onPurchasesResult(BillingResponse billingResult, List purchasesList) {
        // Both kind branches run the same steps.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
                if (billingResult.responseCode == 0) {
                    List collected = (List) this.first;
                    collected.addAll(purchasesList);
                    // The count must start at the number of queries. With two queries, the first
                    // success leaves 1 and nothing is reported; the second leaves 0 and, if no
                    // failure was reported, the handler gets the merged list.
                    if (((AtomicInteger) this.second).decrementAndGet() == 0 && !((AtomicBoolean) this.flag).getAndSet(true)) {
                        ((Function2) this.handler).invoke(billingResult, collected);
                        return;
                    }
                    return;
                }
                // getAndSet returns the old value, so after a failure or a completed report any
                // later answer is dropped; the handler receives the failing query's own list.
                if (((AtomicBoolean) this.flag).getAndSet(true)) {
                    return;
                }
                ((Function2) this.handler).invoke(billingResult, purchasesList);
                return;
            default:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
                if (billingResult.responseCode == 0) {
                    List allPurchases = (List) this.first;
                    allPurchases.addAll(purchasesList);
                    if (((AtomicInteger) this.second).decrementAndGet() == 0 && !((AtomicBoolean) this.flag).getAndSet(true)) {
                        ((Function2) this.handler).invoke(billingResult, allPurchases);
                        return;
                    }
                    return;
                }
                if (((AtomicBoolean) this.flag).getAndSet(true)) {
                    return;
                }
                ((Function2) this.handler).invoke(billingResult, purchasesList);
                return;
        }
    }

    public void sendResult(String errorCode, String errorMessage) {
        String name = (String) this.flag;
        Payload payload = (Payload) this.handler;
        RequestHandler requestHandler = (RequestHandler) this.first;
        // Throws NullPointerException before any reply when first is null.
        requestHandler.getClass();
        Reply reply = (Reply) this.second;
        // A null errorCode means no error: the named request is handled and its result sent, and
        // an exception from the handler becomes an error reply instead.
        if (errorCode == null) {
            try {
                reply.reply(requestHandler.handle(name, payload));
            } catch (Exception e) {
                RequestHandler.replyWithError(e, reply);
            }
            return;
        }
        reply.replyError(new ErrorInfo(errorCode, errorMessage, null));
    }
}
