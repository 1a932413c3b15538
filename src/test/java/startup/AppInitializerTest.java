/*
 * Tests AppInitializer's discovery from a meta-data Bundle. Only keys whose value equals the
 * marker resource string count as components. Each component is created after its dependencies and
 * only once, even across repeated discovery. A dependency cycle or an unloadable class name
 * surfaces as InitializationException.
 */
package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runtime.InitializationException;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static so that components created by the initializer can record their creation order here;
     * the ordering test clears it first.
     */
    static final List<String> created = new ArrayList<>();

    public static final class Base implements StartupComponent {
        public List getDependencies() {
            return Collections.emptyList();
        }

        public Object create(Context context) {
            created.add("Base");
            return "base";
        }
    }

    public static final class Feature implements StartupComponent {
        public List getDependencies() {
            return List.of(Base.class);
        }

        public Object create(Context context) {
            created.add("Feature");
            return "feature";
        }
    }

    /**
     * Ping and Pong list each other, forming the cycle that the second test expects to fail.
     */
    public static final class Ping implements StartupComponent {
        public List getDependencies() {
            return List.of(Pong.class);
        }

        public Object create(Context context) {
            return "ping";
        }
    }

    public static final class Pong implements StartupComponent {
        public List getDependencies() {
            return List.of(Ping.class);
        }

        public Object create(Context context) {
            return "pong";
        }
    }

    /**
     * Marks each class as a component by mapping its name to the marker string.
     */
    static Bundle components(Class... classes) {
        Bundle bundle = new Bundle();
        for (Class componentClass : classes) {
            bundle.putString(componentClass.getName(), RuntimeEnvironment.getApplication().getString(2131623963));
        }
        return bundle;
    }

    @Test
    public void createsEachComponentOnceDependenciesFirst() {
        created.clear();
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        // Feature comes before Base in the bundle, yet Base must be created first. String is
        // marked but is not a StartupComponent and is left out without an error. Ping has a
        // non-marker value, so it is skipped, which keeps the Ping-Pong cycle out of this test.
        Bundle bundle = components(Feature.class, Base.class, String.class);
        bundle.putString(Ping.class.getName(), "not a marker");

        initializer.discoverAndInitialize(bundle);
        // The second discovery must create nothing new, so created still holds each name once.
        initializer.discoverAndInitialize(bundle);

        assertEquals(List.of("Base", "Feature"), created);
        assertEquals("feature", initializer.components.get(Feature.class));
        // Exactly two entries, Base and Feature, show that neither String nor Ping was stored.
        assertEquals(2, initializer.components.size());
    }

    @Test
    public void aCycleOrAMissingClassThrows() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle missing = new Bundle();
        // startup.Missing names no loadable class, so discovering it must throw
        // InitializationException.
        missing.putString("startup.Missing", RuntimeEnvironment.getApplication().getString(2131623963));

        // Ping pulls in Pong, which depends on Ping again, and this cycle must throw
        // InitializationException.
        assertThrows(InitializationException.class, () -> initializer.discoverAndInitialize(components(Ping.class)));
        assertThrows(InitializationException.class, () -> new AppInitializer(RuntimeEnvironment.getApplication()).discoverAndInitialize(missing));
    }
}
