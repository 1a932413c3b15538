// Stand-in for the Flutter engine's event-channel stream handler: attach when the other end
// listens, onCancel when it stops.
package events;

public interface EventHandler {
    void attach(EventEmitter emitter);

    void onCancel();
}
