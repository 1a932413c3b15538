// Stand-in for the Flutter engine's activity-aware plug-in interface: c and d attach an activity,
// b and e detach it.
package G3;

public interface a_2 {
    void b();

    void c(k.s0_2 binding);

    void d(k.s0_2 binding);

    void e();
}
