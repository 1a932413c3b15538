// Stand-in for the Flutter engine's plug-in binding, under its short name: o the application
// context, p the messenger.
package F3;

import android.content.Context;

public final class a_2 {
    public final Object o;
    public final Object p;

    public a_2(Context context, J3.f_2 messenger) {
        this.o = context;
        this.p = messenger;
    }
}
