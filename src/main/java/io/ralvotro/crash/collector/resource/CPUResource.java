/*
 * Reports the share of CPU time spent in user mode, as a whole percent, using a monitor item taken
 * from the shared monitoring thread.
 */
package io.ralvotro.crash.collector.resource;

import io.ralvotro.core.monitor.MonitorItem;
import io.ralvotro.core.monitor.MonitoringThread;
import io.ralvotro.core.monitor.item.CPUAppMonitorItem;
import io.ralvotro.core.monitor.item.CPUMonitorItem;

public class CPUResource {
    private static final String TAG = "CPUResource";
    /**
     * Static, so every instance shares it; a constructor call while monitoring is stopped leaves
     * the previous value in place.
     */
    private static MonitorItem cpuMonitorItem;

    public CPUResource() {
        if (MonitoringThread.getInstance().isStop() == false) {
            cpuMonitorItem = MonitoringThread.getInstance().getMonitorItem("CPUMonitor");
            if(cpuMonitorItem == null){
                cpuMonitorItem = new CPUAppMonitorItem();
            }
        }
    }

    /**
     * For example, user 30, nice 5, system 15 and idle 50 give a total of 100 and a result of 30.
     * When all four are 0, 0/0 is NaN and the int cast gives 0. Any exception, such as a failed
     * cast or an unset item, also returns 0.
     */
    public int getUsage(){
        try{
            float totalCpu = ((CPUMonitorItem)cpuMonitorItem).getUserUsage() + ((CPUMonitorItem)cpuMonitorItem).getNiceUsage()
                    + ((CPUMonitorItem)cpuMonitorItem).getSystemUsage() + ((CPUMonitorItem)cpuMonitorItem).getIdleUsage();
            int usage = (int) ((((CPUMonitorItem) cpuMonitorItem).getUserUsage() / (totalCpu)) * 100);
            return usage;
        } catch(Exception e){
            return 0;
        }
    }

}
