// Stand-in for the coroutine library's CoroutineContext: a dispatcher and a job, the job found by
// its key.
package q4;

public final class i_2 {
    public final I4.c dispatcher;
    public final H4.S_2 job;

    public i_2(I4.c dispatcher, H4.S_2 job) {
        this.dispatcher = dispatcher;
        this.job = job;
    }

    public Object m(Object key) {
        return key == H4.u_2.p ? job : null;
    }
}
