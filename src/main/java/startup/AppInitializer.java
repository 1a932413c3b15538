/*
 * Keeps one process-wide initializer that finds startup component classes in a meta-data Bundle
 * and creates each one once. Discovery keeps keys whose string value equals a string resource and
 * whose class implements StartupComponent. initialize builds each class through its no-argument
 * constructor, creating its dependencies first, depth-first. Created objects are cached in
 * components by class, and the initializing set, shared across one discovery pass, catches
 * dependency cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import runtime.InitializationException;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile together with the second null check under lock means concurrent first calls create
     * one instance; the Context passed on later calls is ignored.
     */
    public static volatile AppInitializer appInitializer;
    public final Context appContext;
    /**
     * Discovered classes accumulate across calls. HashSet iteration leaves the order among
     * unrelated components unspecified; only dependencies are ordered.
     */
    public final HashSet classes;
    public final HashMap components;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.classes = new HashSet();
        this.components = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (appInitializer == null) {
            synchronized (lock) {
                if (appInitializer == null) {
                    appInitializer = new AppInitializer(context);
                }
            }
        }
        return appInitializer;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String startupValue = this.appContext.getString(2131623963);
        // A null bundle does nothing.
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                // Meta-data keys whose value is the startup marker name component classes.
                Iterator<String> keys = bundle.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (startupValue.equals(bundle.getString(key, null))) {
                        Class<?> componentClass = Class.forName(key);
                        // Keys naming classes that do not implement StartupComponent are skipped,
                        // while a key naming no loadable class fails the pass with
                        // InitializationException.
                        if (StartupComponent.class.isAssignableFrom(componentClass)) {
                            this.classes.add(componentClass);
                        }
                    }
                }
                Iterator discovered = this.classes.iterator();
                while (discovered.hasNext()) {
                    initialize((Class) discovered.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final void initialize(Class componentClass, HashSet initializing) {
        if (androidx.tracing.Trace.isEnabled()) {
            Trace.beginSection(androidx.tracing.Trace.truncatedTraceSectionLabel(componentClass.getSimpleName()));
        }
        try {
            // For A depending on B depending on A, the nested call for A finds it still in
            // initializing and throws; the catch below wraps the error in InitializationException.
            if (initializing.contains(componentClass)) {
                throw new IllegalStateException("Cannot initialize " + componentClass.getName() + ". Cycle detected.");
            }
            HashMap map = this.components;
            // Classes already in components are not created again, so a dependency shared by two
            // components is created once.
            if (!map.containsKey(componentClass)) {
                initializing.add(componentClass);
                try {
                    StartupComponent component = (StartupComponent) componentClass.getDeclaredConstructor().newInstance();
                    List dependencies = component.getDependencies();
                    if (!dependencies.isEmpty()) {
                        // Dependencies are initialized before the component itself.
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!map.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    Object created = component.create(this.appContext);
                    initializing.remove(componentClass);
                    map.put(componentClass, created);
                } catch (Throwable th) {
                    throw new InitializationException(th);
                }
            } else {
                map.get(componentClass);
            }
        } finally {
            Trace.endSection();
        }
    }
}
