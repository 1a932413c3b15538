package errors;

/**
 * Thrown by ProgressListener.onRead when reading fails.
 */
public class ReadException extends Exception {
}
