// Stand-in for the Flutter engine's messenger. The host implements it: each channel registers its
// handler here under the channel's name, and the host delivers calls and listens to it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);
}
