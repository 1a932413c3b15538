// Stand-in for the Kotlin runtime's two-argument function type, under its short name.
package y4;

public interface p_2 {
    Object k(Object first, Object second);
}
