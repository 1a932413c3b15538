// Stand-in for the Kotlin runtime's Unit object, under its long name.
package result;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
