package app.memory;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import events.EventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import k.s0_2;

import k4.G_2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import org.json.JSONObject;

/**
 * Keeps one billingClient for the plugin's life. isConnecting and isReady gate connection, and
 * pendingCallback holds callers waiting for it.
 */
public final class InAppPurchasePlugin implements F3.b_2, J3.m_2, G3.a_2 {
    public B2.j_2 channel;
    public EventEmitter eventChannel;
    public Context context;
    public z3.c activityBinding;
    public final CoroutineScope scope;
    public C1.b_2 billingClient;
    public boolean isConnecting;
    public boolean isReady;
    public Function2 pendingCallback;
    public InAppPurchasePlugin() {
        // Parent job for the scope's coroutines.
        final CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        // Create the CoroutineScope, combining a dispatcher with the job.
        final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

        // This scope is tied to the lifecycle of the plugin instance.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(supervisorJob));
    }

    /**
     * b and e drop the activity, and c and d set it. Purchases launched in between have no
     * activity.
     */
    @Override
    public final void b() {
        this.activityBinding = null;
    }

    @Override
    public final void c(s0_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activityBinding = (z3.c) binding.o;
    }

    @Override
    public final void d(s0_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activityBinding = (z3.c) binding.o;
    }

    @Override
    public final void e() {
        this.activityBinding = null;
    }

    /**
     * Queries "inapp" and "subs" in parallel. The counter starts at 2, one per request. Both
     * handlers share the list, counter and error flag, so the list is synchronized.
     */
    public static final void queryAllProductDetails(final InAppPurchasePlugin plugin, final C1.b_2 billingClient, final Function2 completion) {
        final C1.a_2 inAppParams = new C1.a_2(1);
        inAppParams.b = "inapp";
        final C1.a_2 inAppQueryParams = new C1.a_2(inAppParams);
        final C1.a_2 subsParams = new C1.a_2(1);
        subsParams.b = "subs";
        final C1.a_2 subsQueryParams = new C1.a_2(subsParams);

        final AtomicInteger remainingRequests = new AtomicInteger(2);
        final List allProductDetails = Collections.synchronizedList(new ArrayList());
        final AtomicBoolean hasError = new AtomicBoolean(false);

        billingClient.d(inAppQueryParams, new ResultHandler(allProductDetails, remainingRequests, hasError, completion, 0));
        billingClient.d(subsQueryParams, new ResultHandler(allProductDetails, remainingRequests, hasError, completion, 1));
    }

    /**
     * Maps purchaseState 4 to "pending" and every other value, missing included, to "completed".
     * Example: {"purchaseState":4,"orderId":""} gives status "pending" and transactionId null.
     */
    public static Map purchaseToMap(final Purchase purchase) {
        final JSONObject json = purchase.c;
        // purchaseState 4 marks a pending purchase
        int state;
        if (json.optInt("purchaseState", 1) != 4) {
            state = 1;
        } else {
            state = 2;
        }

        String status = "error";
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    status = "pending";
                }
            } else {
                status = "completed";
            }
        }

        final String jsonStatus = status;
        final String orderId = json.optString("orderId");

        // A missing purchaseTime gives 0, and a missing acknowledged gives true. productId is the
        // first id in purchase.a().
        final Pair[] pairs = new Pair[]{
                new Pair("productId", purchase.a().get(0)),
                new Pair("transactionId", TextUtils.isEmpty(orderId) ? null : orderId),
                new Pair("transactionTime", json.optLong("purchaseTime")),
                new Pair("status", jsonStatus),
                new Pair("isAcknowledged", json.optBoolean("acknowledged", true))
        };
        return MapsKt.mapOf(pairs);
    }

    /**
     * Runs callback with (client, true) right away when ready. While a connection is in progress,
     * the callback is wrapped together with the pending one, so several callers wait on one
     * connection.
     */
    public final void connectBillingClient( Function2 callback) {
        if (this.isReady) {
            final C1.b_2 client = this.billingClient;
            Intrinsics.checkNotNull(client);
            callback.invoke(client, true);
        } else {
            final Function2 previousCallback;
            if (this.isConnecting) {
                previousCallback = this.pendingCallback;
                this.pendingCallback = ((Function2) (new QueryPurchasesHandler(previousCallback, 2, callback)));
            } else {
                // Flags and callback are set before connecting, so calls made during setup are
                // queued.
                this.isConnecting = true;
                this.pendingCallback = callback;

                try {
                    // The client is built once and reused on later connects.
                    if (this.billingClient == null) {
                        final Context appContext = this.context;
                        // context comes from o(). Before attach, this branch throws.
                        if (appContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }

                        final G_2 listener = new G_2(this, 8);
                        final P2.g_2 params = new P2.g_2(2);
                        this.billingClient = new C1.b_2(params, appContext, listener);
                    }

                    final C1.b_2 client = this.billingClient;
                    Intrinsics.checkNotNull(client);

                    client.e(new BillingSetupListener(this));
                } catch (Exception exception) {

                    // On failure the whole pending chain is told false and then cleared, so the
                    // next call starts a new connection.
                    this.isReady = false;
                    this.isConnecting = false;
                    callback = this.pendingCallback;
                    if (callback != null) {
                        final C1.b_2 client = this.billingClient;
                        Intrinsics.checkNotNull(client);

                        callback.invoke(client, false);
                    }

                    this.pendingCallback = null;
                }
            }
        }
    }

    @Override
    public final void o(final F3.a_2 flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        final Context applicationContext = (Context) flutterPluginBinding.o;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        // Channel names must match the other end exactly.
        this.context = applicationContext;
        final J3.f_2 messenger = (J3.f_2) flutterPluginBinding.p;
        this.channel = new B2.j_2(messenger, "in_app_purchase", 12);
        this.channel.u(this);
        // Purchase updates use a separate channel with its own BillingSetupListener.
        new B2.j_2(messenger, "in_app_purchase/purchase_updated", 11).v(new BillingSetupListener(this));
    }

    @Override
    public final void p( F3.a_2 binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        final B2.j_2 channel = this.channel;
        if (channel != null) {
            channel.u((J3.m_2) null);
            final CoroutineScope scope = this.scope;
            // Cancel the job associated with the scope.
            final Job job = scope.getCoroutineContext().get(Job.Key);
            if (job != null) {
                job.cancel(null);
            } else {
                throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
            }
        } else {
            // Calling p before o leaves no channel, so this throws.
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
    }

    @Override
    public final void q( C1.c call, I3.l_2 result) {
        Intrinsics.checkNotNullParameter(call, "call");

        try {
            final String method = (String) call.p;
            if (method != null) {
                // Get a reference to the plugin's scope for launching coroutines.
                final CoroutineScope scope = this.scope;

                // Case constants are the String.hashCode values of the method names, and equals
                // guards against collisions. Renaming a method means updating both.
                switch (method.hashCode()) {
                    case -2113410908:
                        if (method.equals("restorePurchases")) {
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestorePurchasesCoroutine(this, result, null));
                            return;
                        }
                        break;
                    case -1880821827:
                        if (method.equals("acknowledgePurchase")) {
                            final String transactionId = (String) call.i("transactionId");
                            if (transactionId == null) {
                                result.a("INVALID_ARGUMENT", "Transaction ID cannot be null", (Object) null);
                                return;
                            }

                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgePurchaseCoroutine(this, result, transactionId, null));
                            return;
                        }
                        break;
                    case -1367413586:
                        if (method.equals("purchaseProduct")) {
                            final String productId = (String) call.i("productId");
                            if (productId == null) {
                                result.a("INVALID_ARGUMENT", "Product ID cannot be null", (Object) null);
                                return;
                            }

                            final String type = (String) call.i("type");
                            if (type == null) {
                                result.a("INVALID_ARGUMENT", "Type cannot be null", (Object) null);
                                return;
                            }

                            // oldProductId is optional; null means a plain purchase.
                            final String oldProductId = (String) call.i("oldProductId");
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseProductCoroutine(this, result, productId, type, oldProductId, null));
                            return;
                        }
                        break;
                    case -376855361:
                        if (method.equals("getAvailablePurchases")) {
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryPurchasesCoroutine(this, result, null));
                            return;
                        }
                        break;
                    case 871091088:
                        if (method.equals("initialize")) {
                            try {
                                // Unlike the other methods, initialize connects on the calling
                                // thread without the scope.
                                this.connectBillingClient((Function2) (new RestorePurchasesHandler(result, 0)));
                                return;
                            } catch (Exception exception) {
                                result.a("INITIALIZED_ERROR", "Failed to initialize products: " + exception.getMessage(), (Object) null);
                                return;
                            }
                        }
                        break;
                    case 1074138842:
                        if (method.equals("getProducts")) {
                            final List productIds = (List) call.i("productIds");
                            if (productIds == null) {
                                result.a("INVALID_ARGUMENT", "Product IDs cannot be null", (Object) null);
                                return;
                            }

                            final String type = (String) call.i("type");
                            if (type == null) {
                                result.a("INVALID_ARGUMENT", "Type cannot be null", (Object) null);
                                return;
                            }

                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryProductsCoroutine(this, result, productIds, type, null));
                            return;
                        }
                }
            }

            // Unknown or null method names fall through to b().
            result.b();
        } catch (Exception e) {

            result.a("UNEXPECTED_ERROR", "An unexpected error occurred: " + e.getMessage(), (Object) null);
        }
    }
}
