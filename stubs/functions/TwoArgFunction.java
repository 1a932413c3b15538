// Stand-in for the Kotlin runtime's two-argument function type, under its long name; k and invoke
// are the same call, so one object serves both spellings.
package functions;

public interface TwoArgFunction extends y4.p_2 {
    Object invoke(Object first, Object second);

    @Override
    default Object k(Object first, Object second) {
        return invoke(first, second);
    }
}
