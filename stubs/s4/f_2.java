// Stand-in for the Kotlin runtime's base class of a suspend lambda, under its short name: b copies
// the block for a completion, n runs its body.
package s4;

public abstract class f_2 implements q4.d_2 {
    public f_2(int arity, q4.d_2 completion) {
    }

    public abstract q4.d_2 b(Object value, q4.d_2 completion);

    public abstract Object n(Object state);
}
