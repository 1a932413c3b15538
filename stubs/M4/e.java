// Stand-in for the coroutine library's scope class; o is its context.
package M4;

public final class e implements runtime.Scope {
    public final q4.i_2 o;

    public e(q4.i_2 o) {
        this.o = o;
    }
}
