package io.ralvotro.core.monitor;

/**
 * A source MonitoringThread polls: monitoring takes a sample, getItem returns the latest one and
 * init resets it while monitoring is stopped.
 */
public interface Monitor {
    MonitorItem getItem();

    void init();

    MonitorItem monitoring();
}
