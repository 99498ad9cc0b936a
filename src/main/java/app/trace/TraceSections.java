package app.trace;

import android.os.Trace;

/** Marks sections of work in the system trace. */
final class TraceSections {
    private TraceSections() {
    }

    static void beginSection(String name) {
        Trace.beginSection(name);
    }

    static void endSection() {
        Trace.endSection();
    }
}
