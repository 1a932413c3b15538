/*
 * Unchecked, so initializer callers need no throws clause; the cause keeps the failed lookup or
 * creation.
 */
package runtime;

/**
 * Thrown when a startup component cannot be found or created.
 */
public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
