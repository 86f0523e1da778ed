/*
 * Runs one background thread that regularly polls a fixed set of resource monitors and exposes
 * their latest items. The singleton is built when the class loads and registers CPU, per-app CPU,
 * network and frame monitors in a map keyed by name. While running, each tick calls monitoring()
 * on every monitor; after a stop, the next tick calls init() on every monitor once; every tick
 * then sleeps for the configured interval. start() launches the thread, stop() and restart() only
 * change the flag, and destroy() ends the loop.
 */
package io.ralvotro.core.monitor;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonitoringThread {

    public static String TAG = "MonitoringThread";
    /**
     * Built during class initialization, so the FrameMonitor inside it is created on whichever
     * thread first uses this class; frame counting needs that thread to be main.
     */
    private static MonitoringThread monitoringThread = new MonitoringThread();

    HashMap<String, Monitor> monitorList;
    /**
     * Volatile because callers on other threads write it and the loop reads it on every tick.
     */
    private volatile boolean monitoringStop = true;
    /**
     * Only the loop thread touches this flag; it makes init() run once per stop instead of on
     * every tick.
     */
    private boolean monitoringInit = false;
    private volatile boolean destroyMonitor = false;

    private MonitoringThread() {
        monitorList = new HashMap<>();
        synchronized(MonitoringThread.class) {
            this.addMonitor("CPUMonitor", new CPUMonitor());
            this.addMonitor("CPUAppMonitor", new CPUAppMonitor());
            this.addMonitor("NetworkMonitor", new NetworkMonitor());
            this.addMonitor("FrameMonitor", new FrameMonitor(new FrameMonitorHandler()));
        }
    }

    /**
     * There is a single Thread object, so start() can be called only once; calling Thread.start a
     * second time throws IllegalThreadStateException.
     */
    Thread monitor = new Thread("IMQAMonitoringThread") {
        @Override
        public void run() {
            try {

                while (!destroyMonitor) {


                    if (!monitoringStop) {

                        // A failing monitor is logged and the remaining monitors still run in the
                        // same tick.
                        for (Monitor mon : monitorList.values()) {
                            try {
                                mon.monitoring();
                            } catch (IllegalStateException e) {
                                Logger.e("Common", LogOption.Type.MONITOR, TAG, "monitoring error : "  + e.getMessage());
                            } catch (Exception e) {
                                Logger.e("Common", LogOption.Type.MONITOR, TAG, "monitoring error : "  + e.getMessage());
                            }
                        }

                        // Cleared so that the next stop triggers a fresh round of init().
                        monitoringInit = false;

                    } else if (monitoringStop == true && monitoringInit == false) {

                        for (Monitor mon : monitorList.values()) {
                            try {
                                mon.init();
                            } catch (Exception e) {
                                Logger.e("Common", LogOption.Type.MONITOR, TAG, "init error : "  + e.getMessage());
                            }
                        }

                        monitoringInit = true;
                    }

                    try {
                        // The interval is read on every tick, so a changed option applies from the
                        // next sleep. An interrupt is logged and the loop keeps going.
                        Thread.sleep(CoreContext.getInstance().getOption().getMonitorInterval());

                    } catch (InterruptedException e) {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        e.printStackTrace(printWriter);

                        Logger.e("Common", LogOption.Type.MONITOR, TAG, stringWriter.toString());
                    }
                }
            } catch(Exception e) {
                // Any other exception that escapes the loop ends the thread after its stack trace
                // is logged.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                e.printStackTrace(printWriter);

                Logger.e("Common", LogOption.Type.MONITOR, TAG, stringWriter.toString());
            }
        }
    };

    public static MonitoringThread getInstance() {
        if (monitoringThread == null) {
            synchronized (MonitoringThread.class) {
                if (monitoringThread == null) {
                    monitoringThread = new MonitoringThread();
                }
            }
        }
        return monitoringThread;
    }

    public void addMonitor(String key, Monitor monitor) {
        this.monitorList.put(key, monitor);
    }

    public void destroy() {
        // Takes effect when the loop next checks its condition, which can be up to one sleep
        // interval later.
        this.destroyMonitor = true;
    }

    public MonitorItem getMonitorItem(String name) {
        // The name must be a registered key such as "FrameMonitor"; for an unknown key the map
        // returns null and getItem throws NullPointerException.
        return this.monitorList.get(name).getItem();
    }

    public List<MonitorItem> getMonitorItems() {
        List<MonitorItem> monitorItems = new ArrayList<>();
        for (Monitor mon : monitorList.values()) {
            monitorItems.add(mon.getItem());
        }
        return monitorItems;
    }

    public boolean isStop() {
        return monitoringStop;
    }

    public void restart() {
        // Only clears the flag and does not start the thread, so start() must have run earlier.
        monitoringStop = false;
    }

    public void start() {
        this.monitoringStop = false;
        // The flag is cleared before the thread starts, so its first tick polls the monitors
        // rather than initializing them.
        this.monitor.start();
    }

    public void stop() {
        this.monitoringStop = true;
    }

}
