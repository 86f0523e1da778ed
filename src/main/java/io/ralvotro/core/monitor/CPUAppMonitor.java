package io.ralvotro.core.monitor;

import io.ralvotro.core.monitor.item.CPUAppMonitorItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * This process's CPU time from /proc/self/stat (utime, stime, cutime, cstime in ticks, and
 * starttime). itemUsages hold the ticks since the previous sample.
 */
public class CPUAppMonitor implements Monitor {
    // Field numbers (1-based, as in proc(5)) of utime, stime, cutime, cstime and starttime.
    private static final int[] FIELDS = {14, 15, 16, 17, 22};

    private CPUAppMonitorItem item = new CPUAppMonitorItem();

    @Override
    public MonitorItem getItem() {
        return item;
    }

    @Override
    public synchronized void init() {
        item = new CPUAppMonitorItem();
    }

    @Override
    public synchronized MonitorItem monitoring() {
        String line;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
            line = reader.readLine();
        } catch (IOException e) {
            throw new IllegalStateException("/proc/self/stat not readable", e);
        }
        if (line == null) {
            throw new IllegalStateException("/proc/self/stat empty");
        }
        // The command name (field 2) is in parentheses and may hold spaces: count from after it.
        String[] fields = line.substring(line.lastIndexOf(')') + 2).split("\\s+");
        CPUAppMonitorItem previous = item;
        CPUAppMonitorItem next = new CPUAppMonitorItem();
        for (int i = 0; i < FIELDS.length; i++) {
            // fields[0] is field 3 (state).
            next.items[i] = Long.parseLong(fields[FIELDS[i] - 3]);
            if (!previous.isNew()) {
                next.itemUsages[i] = (int) (next.items[i] - previous.items[i]);
            }
        }
        item = next;
        return item;
    }
}
