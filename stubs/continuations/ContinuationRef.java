// Stand-in for the Kotlin runtime's Continuation type, under its long name.
package continuations;

public interface ContinuationRef {
}
