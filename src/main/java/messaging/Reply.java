/*
 * A request is answered through one of the two methods.
 */
package messaging;

/**
 * Receives a request's result or its error.
 */
public interface Reply {
    void reply(Object result);

    void replyError(ErrorInfo error);
}
