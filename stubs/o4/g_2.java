// Stand-in for the Kotlin runtime's Unit object, under its short name: the same object.
package o4;

public final class g_2 {
    public static final result.VoidResult a = result.VoidResult.INSTANCE;
}
