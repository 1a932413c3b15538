// Stand-in for the coroutine library's CoroutineScope type, under its long name.
package runtime;

public interface Scope {
}
