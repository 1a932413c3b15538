// Stand-in for the coroutine library's Job: b cancels it, and a cancelled job starts no more blocks.
package H4;

import java.util.concurrent.CancellationException;

public class S_2 {
    public volatile boolean cancelled;

    public void b(CancellationException cause) {
        this.cancelled = true;
    }
}
