// Stand-in for the coroutine library's Dispatchers.Main holder.
package M4;

public final class o_2 {
    public static final I4.c a = new I4.c();
}
