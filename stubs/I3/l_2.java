// Stand-in for the Flutter engine's method result, under its short name: a is error, b
// notImplemented and c success, so one host result serves every spelling.
package I3;

public interface l_2 extends channel.MethodResult {
    default void a(String code, String message, Object details) {
        error(code, message, details);
    }

    default void b() {
        notImplemented();
    }

    default void c(Object result) {
        success(result);
    }
}
