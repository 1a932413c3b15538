// Stand-in for the Flutter engine's method result, under its long name.
package channel;

public interface MethodResult extends io.flutter.plugin.common.MethodChannel.Result {
}
