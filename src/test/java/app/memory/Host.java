/*
 * Takes the Flutter messenger's place in tests. Plugins register handlers through
 * setMessageHandler. call looks up the method handler by channel name, invokes it with a fresh
 * Reply, then drains the Robolectric main looper so replies posted there arrive before it returns.
 * listen attaches a sink that records events and errors as strings in events, which tests compare
 * and clear.
 */
package app.memory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the engine's part for the example and the tests: keeps each channel's handler under its
 * name, sends a call and idles the main looper, and records every reply and event.
 */
public final class Host implements BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();
    public final List<String> events = new ArrayList<>();

    @Override
    public void setMessageHandler(String channel, Object handler) {
        // A null handler unregisters the channel; the detach test relies on this to find no
        // handler left.
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public Reply call(String channel, String method, Map arguments) {
        Reply reply = new Reply();
        // An unregistered channel gives null here, and the method call on the cast then throws
        // NullPointerException.
        Object handler = handlers.get(channel);
        ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), reply);
        // Idling runs every task posted to the main looper, including billing callbacks, so the
        // Reply is already answered when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Works only for a channel registered with a StreamHandler; onListen receives null arguments.
     */
    public void listen(String channel) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onListen(null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add("event " + event);
            }

            @Override
            public void error(String code, String message, Object details) {
                events.add("error " + code + ": " + message);
            }
        });
    }

    /** A method call's result: how often it was answered, and the last answer. */
    public static final class Reply implements MethodChannel.Result {
        /**
         * count lets tests catch a call that was answered twice or never.
         */
        public int count;
        public Object value;
        public String error;

        @Override
        public void success(Object result) {
            count++;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            count++;
            // A later success leaves error set, so toString keeps reporting the error.
            error = code + ": " + message;
        }

        @Override
        public void notImplemented() {
            count++;
            error = "notImplemented";
        }

        @Override
        public String toString() {
            return error != null ? "error " + error : "success " + value;
        }
    }
}
