// Stand-in for the Flutter engine's host activity.
package z3;

public class c extends android.app.Activity {
}
