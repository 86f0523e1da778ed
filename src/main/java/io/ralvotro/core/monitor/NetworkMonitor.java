/*
 * Each call reads the device-wide TrafficStats byte and packet counters, total and mobile, into a
 * new item that replaces the previous one. Usages are filled only when the previous item is not
 * new, so the first sample after init has none.
 */
package io.ralvotro.core.monitor;

import android.net.TrafficStats;

import io.ralvotro.core.monitor.item.NetworkMonitorItem;

/**
 * Device traffic counters from TrafficStats, total and mobile. The usages are the bytes and
 * packets since the previous sample; the "undefined" group stays unset.
 */
public class NetworkMonitor implements Monitor {
    private NetworkMonitorItem item = new NetworkMonitorItem();

    @Override
    public MonitorItem getItem() {
        return item;
    }

    @Override
    public synchronized void init() {
        item = new NetworkMonitorItem();
    }

    @Override
    public synchronized MonitorItem monitoring() {
        NetworkMonitorItem previous = item;
        NetworkMonitorItem next = new NetworkMonitorItem();
        // Rx is received and Tx is sent; TrafficStats returns UNSUPPORTED (-1) for a counter the
        // device cannot report.
        next.setTrb(TrafficStats.getTotalRxBytes());
        next.setTtb(TrafficStats.getTotalTxBytes());
        next.setTrp(TrafficStats.getTotalRxPackets());
        next.setTtp(TrafficStats.getTotalTxPackets());
        next.setMrb(TrafficStats.getMobileRxBytes());
        next.setMtb(TrafficStats.getMobileTxBytes());
        next.setMrp(TrafficStats.getMobileRxPackets());
        next.setMtp(TrafficStats.getMobileTxPackets());
        if (!previous.isNew()) {
            for (int i = 0; i < next.label.length; i++) {
                next.setUsage(next.label[i], previous.items[i]);
            }
        }
        item = next;
        return item;
    }
}
