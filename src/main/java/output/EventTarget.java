package output;

/**
 * The target of a ProgressListener event.
 */
public interface EventTarget {
}
