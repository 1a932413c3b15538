// Stand-in for the Flutter engine's method and event channels, under their short name: u and v
// register a handler with the messenger under the channel's name.
package B2;

public final class j_2 {
    private final J3.f_2 messenger;
    private final String name;

    public j_2(J3.f_2 messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    public void u(J3.m_2 handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void v(events.EventHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
