/*
 * Each call reads the first line of /proc/stat and stores its counters as items. From the second
 * sample after init onward, it also stores the change since the previous sample as itemUsages; the
 * first sample has nothing to compare with, so it leaves them unset.
 */
package io.ralvotro.core.monitor;

import io.ralvotro.core.monitor.item.CPUMonitorItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * System CPU time from the "cpu" line of /proc/stat. items hold the counters, itemUsages the
 * ticks spent in each state since the previous sample.
 */
public class CPUMonitor implements Monitor {
    private CPUMonitorItem item = new CPUMonitorItem();

    @Override
    public MonitorItem getItem() {
        return item;
    }

    @Override
    public synchronized void init() {
        item = new CPUMonitorItem();
    }

    @Override
    public synchronized MonitorItem monitoring() {
        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            line = reader.readLine();
        } catch (IOException e) {
            throw new IllegalStateException("/proc/stat not readable", e);
        }
        if (line == null || !line.startsWith("cpu")) {
            throw new IllegalStateException("no cpu line in /proc/stat");
        }
        // For "cpu  100 5 50 900 ...", fields[0] is "cpu" and the counters start at fields[1],
        // hence the i + 1 offset.
        String[] fields = line.trim().split("\\s+");
        CPUMonitorItem previous = item;
        CPUMonitorItem next = new CPUMonitorItem();
        // Stops at the shorter of the item's labels and the counters the kernel reports.
        for (int i = 0; i < next.label.length && i + 1 < fields.length; i++) {
            next.items[i] = (int) Long.parseLong(fields[i + 1]);
            if (!previous.isNew()) {
                next.itemUsages[i] = next.items[i] - previous.items[i];
            }
        }
        item = next;
        return item;
    }
}
