// Stand-in for the coroutine library's SupervisorJob. The plug-in gives it no parent.
package H4;

public final class V_2 extends S_2 {
    public V_2(S_2 parent) {
    }
}
