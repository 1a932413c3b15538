/*
 * getDependencies lists component classes to create first; create returns the value the
 * initializer keeps for this class.
 */
package startup;

import android.content.Context;

import java.util.List;

/**
 * A component AppInitializer creates once, after the component classes it depends on.
 */
public interface StartupComponent {
    List getDependencies();

    Object create(Context context);
}
