// Stand-in for two coroutine-library helpers under this short name: p joins a dispatcher and a job
// into a context, y rethrows a failed result.
package com.google.android.gms.internal.play_billing;

public final class z_2 {
    public static q4.i_2 p(I4.c dispatcher, H4.S_2 job) {
        return new q4.i_2(dispatcher, job);
    }

    public static void y(Object state) {
        if (state instanceof Throwable) {
            throw new RuntimeException((Throwable) state);
        }
    }
}
