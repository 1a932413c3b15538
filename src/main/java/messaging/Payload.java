package messaging;

/**
 * A request's content.
 */
public interface Payload {
}
