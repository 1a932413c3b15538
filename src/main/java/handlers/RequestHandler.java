/*
 * Subclasses return a request's result or throw. replyWithError is the shared way to turn such a
 * throw into an ErrorInfo reply.
 */
package handlers;

import messaging.ErrorInfo;
import messaging.Payload;
import messaging.Reply;

/**
 * Handles a named request; replyWithError replies an exception as an error named by its class.
 */
public abstract class RequestHandler {
    public abstract Object handle(String name, Payload payload) throws Exception;

    public static void replyWithError(Exception exception, Reply reply) {
        // The simple class name becomes the code, for example IllegalStateException, and details
        // are always null.
        reply.replyError(new ErrorInfo(exception.getClass().getSimpleName(), exception.getMessage(), null));
    }
}
