// Stand-in for AndroidX's tracing helper: isEnabled() tells whether tracing is on,
// truncatedTraceSectionLabel() cuts a section name to the 127 characters that Trace takes.
package androidx.tracing;

public final class Trace {
    public static boolean isEnabled() {
        return android.os.Trace.isEnabled();
    }

    public static String truncatedTraceSectionLabel(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
