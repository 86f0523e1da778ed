/*
 * Takes a snapshot of every live thread's stack through Thread.getAllStackTraces, one list of
 * frames per thread name, with the newest frame first.
 */
package io.ralvotro.core.dump.Resource.stacktrace;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stack traces of all live threads, keyed by thread name.
 */
public class ThreadTraceResource {

    public HashMap<String, List<StackTraceElement>> getAllThreadTracing() {
        HashMap<String, List<StackTraceElement>> traces = new HashMap<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // Threads that share a name overwrite each other, so only one of them is kept.
            traces.put(entry.getKey().getName(), Arrays.asList(entry.getValue()));
        }
        return traces;
    }
}
