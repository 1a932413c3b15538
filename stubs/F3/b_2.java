// Stand-in for the Flutter engine's plug-in interface, under its short name: o attach, p detach.
package F3;

public interface b_2 {
    void o(a_2 binding);

    void p(a_2 binding);
}
