/*
 * Connects a Flutter method channel to a billing client that is kept in billingClient and built on
 * first use. onAttachedToEngine must run first, because it stores the application context that
 * client creation needs and registers this object as the call handler. onMethodCall checks each
 * call's arguments and, except for initialize, launches a coroutine on the main-thread scope. The
 * purchase, product and restore coroutines hand a callback to connectBillingClient, which later
 * gets the client and a success flag. isReady, isConnecting and pendingCallback are shared by
 * every caller of connectBillingClient, so calls made during a connection attempt wait on that
 * attempt.
 */
package app.memory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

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

public final class InAppPurchasePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Assigned in onAttachedToEngine; onDetachedFromEngine throws if it is still null.
     */
    public MethodChannel channel;
    public EventChannel.EventSink eventSink;
    public Context context;
    /**
     * The launch paths in ProductDetailsListener and PurchaseLauncher call checkNotNull on this,
     * so a purchase started while it is null throws instead of opening the flow.
     */
    public Activity activity;
    public final CoroutineScope scope;
    /**
     * Built at most once by connectBillingClient and then reused; nothing in this class sets it
     * back to null.
     */
    public C1.b_2 billingClient;
    /**
     * True from the first connectBillingClient call until its attempt ends; later callers queue on
     * pendingCallback instead of starting another attempt.
     */
    public boolean isConnecting;
    /**
     * When true, connectBillingClient hands the client straight to the callback with true and does
     * no connection work.
     */
    public boolean isReady;
    /**
     * Callbacks waiting on the current connection attempt. On a synchronous failure this is
     * invoked with the client and false, then cleared.
     */
    public Function2 pendingCallback;
    /**
     * The main dispatcher makes every coroutine launched from onMethodCall run on the UI thread.
     * The supervisor job keeps one failing child from cancelling the others, and cancelling it in
     * onDetachedFromEngine stops them all.
     */
    public InAppPurchasePlugin() {
        // Parent job for the scope's coroutines.
        final CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        // Create the CoroutineScope, combining a dispatcher with the job.
        final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

        // This scope is tied to the lifecycle of the plugin instance.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(supervisorJob));
    }

    /**
     * The detach calls drop the activity, and the attach calls set it. Purchases launched in
     * between have no activity.
     */
    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // A reattach after a config change can hand over a new Activity instance, so the field is
        // replaced rather than kept.
        this.activity = binding.getActivity();
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = binding.getActivity();
    }

    @Override
    public final void onDetachedFromActivity() {
        this.activity = null;
    }

    /**
     * Sends two requests on the given client, one built from type "inapp" and one from "subs",
     * each with its own ResultHandler tagged 0 and 1. Both handlers share the counter, the result
     * list, the error flag and the same completion.
     */
    public static final void queryAllProductDetails(final InAppPurchasePlugin plugin, final C1.b_2 billingClient, final Function2 completion) {
        final C1.a_2 inAppParams = new C1.a_2(1);
        inAppParams.b = "inapp";
        final C1.a_2 inAppQueryParams = new C1.a_2(inAppParams);
        final C1.a_2 subsParams = new C1.a_2(1);
        subsParams.b = "subs";
        final C1.a_2 subsQueryParams = new C1.a_2(subsParams);

        // Starts at 2, one per request. The list is synchronized so that both handlers can add to
        // it without extra locking.
        final AtomicInteger remainingRequests = new AtomicInteger(2);
        final List allProductDetails = Collections.synchronizedList(new ArrayList());
        final AtomicBoolean hasError = new AtomicBoolean(false);

        billingClient.d(inAppQueryParams, new ResultHandler(allProductDetails, remainingRequests, hasError, completion, 0));
        billingClient.d(subsQueryParams, new ResultHandler(allProductDetails, remainingRequests, hasError, completion, 1));
    }

    /**
     * Maps a purchase's JSON to the fields sent to Dart. Example: purchaseState 4 gives state 2
     * and status "pending"; purchaseState 1, or no purchaseState key (default 1), gives state 1
     * and status "completed".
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

        // optString returns an empty string when orderId is absent, and the map below turns that
        // into a null transactionId.
        final String orderId = json.optString("orderId");

        // transactionTime is 0 when purchaseTime is missing, and isAcknowledged defaults to true
        // when acknowledged is missing.
        final Pair[] pairs = new Pair[]{
                new Pair("productId", purchase.a().get(0)),
                new Pair("transactionId", TextUtils.isEmpty(orderId) ? null : orderId),
                new Pair("transactionTime", json.optLong("purchaseTime")),
                new Pair("status", status),
                new Pair("isAcknowledged", json.optBoolean("acknowledged", true))
        };
        return MapsKt.mapOf(pairs);
    }

    /**
     * Gives callback the client and a success flag. It reuses a ready client, joins an attempt
     * already in progress, or starts a new one. When no client exists yet this must come after
     * onAttachedToEngine, because creation reads context.
     */
    public final void connectBillingClient( Function2 callback) {
        if (this.isReady) {
            final C1.b_2 client = this.billingClient;
            Intrinsics.checkNotNull(client);
            callback.invoke(client, true);
        } else {
            final Function2 previousCallback;
            // A caller that arrives during an attempt does not start another one. pendingCallback
            // becomes a QueryPurchasesHandler holding both the earlier pending callback and this
            // one.
            if (this.isConnecting) {
                previousCallback = this.pendingCallback;
                this.pendingCallback = new QueryPurchasesHandler(previousCallback, 2, callback);
            } else {
                // The flag is set before any client work, so any call that arrives while this
                // attempt is open joins it instead of starting another.
                this.isConnecting = true;
                this.pendingCallback = callback;

                try {
                    // The client is created only once; later attempts reuse the same object, its
                    // listener and its params.
                    if (this.billingClient == null) {
                        final Context appContext = this.context;
                        // context comes from onAttachedToEngine. Before attach, this branch throws.
                        if (appContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }

                        final PurchaseUpdateListener listener = new PurchaseUpdateListener(this, 8);
                        final P2.g_2 params = new P2.g_2(2);
                        this.billingClient = new C1.b_2(params, appContext, listener);
                    }

                    final C1.b_2 client = this.billingClient;
                    Intrinsics.checkNotNull(client);

                    // Passes a BillingSetupListener for this plugin. On a normal return
                    // isConnecting stays true and pendingCallback stays set, so the attempt
                    // remains open.
                    client.e(new BillingSetupListener(this));
                } catch (Exception exception) {

                    // Any exception while creating or using the client ends the attempt. Both
                    // flags reset, the pending callback (which may hold earlier waiters) gets
                    // false, and pendingCallback is cleared so the next call starts fresh.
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

    /**
     * Stores the application context, not an activity, for client creation, and registers the
     * "in_app_purchase" method channel with this object as its handler.
     */
    @Override
    public final void onAttachedToEngine(final FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        final Context applicationContext = flutterPluginBinding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        this.context = applicationContext;
        final BinaryMessenger messenger = flutterPluginBinding.getBinaryMessenger();
        this.channel = new MethodChannel(messenger, "in_app_purchase");
        this.channel.setMethodCallHandler(this);
        // The purchase_updated event channel gets its own BillingSetupListener as stream handler;
        // the plugin itself is not the stream handler.
        new EventChannel(messenger, "in_app_purchase/purchase_updated").setStreamHandler(new BillingSetupListener(this));
    }

    /**
     * Unregisters the call handler and cancels the scope's supervisor job, which cancels every
     * coroutine still running in it.
     */
    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        final MethodChannel channel = this.channel;
        if (channel != null) {
            channel.setMethodCallHandler(null);
            final CoroutineScope scope = this.scope;
            // Cancel the job associated with the scope.
            final Job job = scope.getCoroutineContext().get(Job.Key);
            if (job != null) {
                job.cancel(null);
            } else {
                throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
            }
        } else {
            // Detaching before attaching leaves no channel, so this throws.
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
    }

    /**
     * Requests with a missing required argument get INVALID_ARGUMENT and never reach the billing
     * client.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");

        try {
            final String method = call.method;
            if (method != null) {
                // Get a reference to the plugin's scope for launching coroutines.
                final CoroutineScope scope = this.scope;

                // The hashCode switch narrows the choice and the equals check inside confirms the
                // name, so a name that only collides falls through to notImplemented.
                switch (method.hashCode()) {
                    case -2113410908:
                        if (method.equals("restorePurchases")) {
                            // Coroutines on the main dispatcher run after this method returns, so
                            // exceptions inside them never reach this method's catch.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestorePurchasesCoroutine(this, result, null));
                            return;
                        }
                        break;
                    case -1880821827:
                        if (method.equals("acknowledgePurchase")) {
                            final String transactionId = call.argument("transactionId");
                            if (transactionId == null) {
                                result.error("INVALID_ARGUMENT", "Transaction ID cannot be null", null);
                                return;
                            }

                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgePurchaseCoroutine(this, result, transactionId, null));
                            return;
                        }
                        break;
                    case -1367413586:
                        if (method.equals("purchaseProduct")) {
                            final String productId = call.argument("productId");
                            if (productId == null) {
                                result.error("INVALID_ARGUMENT", "Product ID cannot be null", null);
                                return;
                            }

                            final String type = call.argument("type");
                            if (type == null) {
                                result.error("INVALID_ARGUMENT", "Type cannot be null", null);
                                return;
                            }

                            // oldProductId is optional: null means a plain purchase, and a value
                            // means replacing that product.
                            final String oldProductId = call.argument("oldProductId");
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
                        // initialize runs connectBillingClient directly on the calling thread
                        // rather than in a coroutine, so its synchronous exceptions land in the
                        // catch below.
                        if (method.equals("initialize")) {
                            try {
                                this.connectBillingClient(new RestorePurchasesHandler(result, 0));
                                return;
                            } catch (Exception exception) {
                                result.error("INITIALIZED_ERROR", "Failed to initialize products: " + exception.getMessage(), null);
                                return;
                            }
                        }
                        break;
                    case 1074138842:
                        if (method.equals("getProducts")) {
                            final List productIds = call.argument("productIds");
                            if (productIds == null) {
                                result.error("INVALID_ARGUMENT", "Product IDs cannot be null", null);
                                return;
                            }

                            final String type = call.argument("type");
                            if (type == null) {
                                result.error("INVALID_ARGUMENT", "Type cannot be null", null);
                                return;
                            }

                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryProductsCoroutine(this, result, productIds, type, null));
                            return;
                        }
                }
            }

            // Unknown or null method names fall through to notImplemented().
            result.notImplemented();
        } catch (Exception e) {

            // Only catches exceptions raised before a coroutine is launched, or from initialize's
            // synchronous work.
            result.error("UNEXPECTED_ERROR", "An unexpected error occurred: " + e.getMessage(), null);
        }
    }
}
