// Stand-in for the Flutter engine's event sink.
package events;

public interface EventEmitter {
    void success(Object event);

    void error(String code, String message, Object details);
}
