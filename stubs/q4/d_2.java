// Stand-in for the Kotlin runtime's Continuation type, under its short name.
package q4;

public interface d_2 extends continuations.ContinuationRef {
}
