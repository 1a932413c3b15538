// Stand-in for the coroutine library's main-thread dispatcher: runs blocks on the main looper.
package I4;

import android.os.Handler;
import android.os.Looper;

public final class c {
    public void dispatch(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }
}
