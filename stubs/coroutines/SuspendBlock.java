// Stand-in for the Kotlin runtime's base class of a suspend lambda, under its long name: create
// copies the block for a completion, invokeSuspend runs its body.
package coroutines;

import continuations.ContinuationRef;

public abstract class SuspendBlock implements ContinuationRef {
    public SuspendBlock(int arity, ContinuationRef completion) {
    }

    public abstract ContinuationRef create(Object value, ContinuationRef completion);

    public abstract Object invokeSuspend(Object state);
}
