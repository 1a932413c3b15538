/*
 * Checks the memory channel against figures seeded into Robolectric's ActivityManager shadow. Free
 * and total memory must come back exactly as set, process memory only has to be positive, and an
 * unknown method must answer notImplemented.
 */
package app.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryPluginTest {
    static final String CHANNEL = "io.secretai.llm/memory";

    @Test
    public void memoryChannelAnswersEachFigure() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Distinct values, 1.5e9 free and 4e9 total, show that the two figures are read from
        // availMem and totalMem and not swapped. The L suffix keeps both longs, so assertEquals
        // compares Long with Long.
        info.availMem = 1_500_000_000L;
        info.totalMem = 4_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        Host host = new Host();
        new MemoryPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, host));

        // Process memory is not seeded, so only its sign is checked.
        assertTrue((Long) host.call(CHANNEL, "getProcessMemory", null).value > 0);
        assertEquals(1_500_000_000L, host.call(CHANNEL, "getFreeMemory", null).value);
        assertEquals(4_000_000_000L, host.call(CHANNEL, "getTotalMemory", null).value);
        assertEquals("notImplemented", host.call(CHANNEL, "getCpuUsage", null).error);
    }
}
