// Stand-in for the Flutter engine's activity binding: o is the activity.
package k;

public final class s0_2 {
    public final Object o;

    public s0_2(z3.c activity) {
        this.o = activity;
    }
}
