// Stand-in for the Flutter engine's method call handler, under its short name.
package J3;

public interface m_2 {
    void q(C1.c call, I3.l_2 result);
}
