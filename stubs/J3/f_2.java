// Stand-in for the Flutter engine's messenger, under its short name.
package J3;

public interface f_2 extends io.flutter.plugin.common.BinaryMessenger {
}
