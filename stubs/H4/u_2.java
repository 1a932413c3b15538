// Stand-in for the coroutine library's Job type; p is the key of a context's job.
package H4;

public final class u_2 {
    public static final u_2 p = new u_2();
}
