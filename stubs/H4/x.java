// Stand-in for the coroutine library's CoroutineScope(context) (a) and launch (h): the block runs
// through the scope's dispatcher unless the scope's job is cancelled by then.
package H4;

public final class x {
    public static M4.e a(q4.i_2 context) {
        return new M4.e(context);
    }

    public static void h(M4.e scope, kotlin.jvm.functions.Function2 block) {
        scope.o.dispatcher.dispatch(() -> {
            if (!scope.o.job.cancelled) {
                block.invoke(scope, null);
            }
        });
    }
}
