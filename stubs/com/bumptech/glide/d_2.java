// Stand-in for a tracing helper: i() tells whether tracing is on, r() cuts a section name to the
// 127 characters that Trace takes.
package com.bumptech.glide;

import android.os.Trace;

public final class d_2 {
    public static boolean i() {
        return Trace.isEnabled();
    }

    public static String r(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
