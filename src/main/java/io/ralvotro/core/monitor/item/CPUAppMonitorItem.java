/*
 * Holds the app process CPU time counters (utime, stime, cutime, cstime, starttime) together with
 * a usage value for each. It combines four of the usages into one percentage of the CPU clock
 * speed. Values are -1 until a setter writes them. The JSON form carries only that single usage
 * figure, which is recomputed from CPUProcessorInfo on each call.
 */
package io.ralvotro.core.monitor.item;

import io.ralvotro.core.dump.Resource.cpu.CPUProcessorInfo;
import io.ralvotro.core.monitor.MonitorItem;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPUAppMonitorItem implements MonitorItem {

    /**
     * The label order fixes the slot that each getter and setter uses: 0 utime, 1 stime, 2 cutime,
     * 3 cstime, 4 starttime.
     */
    public String[] label = {"utime", "stime", "cutime", "cstime", "starttime"};
    public long[] items = {-1, -1, -1, -1, -1, -1};
    public int[] itemUsages = {-1, -1, -1, -1, -1, -1};

    public CPUAppMonitorItem() {
        this.init();
    }

    public long getCstime() {
        return items[3];
    }

    public int getCstimeUsage() {
        return itemUsages[3];
    }

    public long getCutime() {
        return items[2];
    }

    public int getCutimeUsage() {
        return itemUsages[2];
    }

    public long getStarttime() {
        return items[4];
    }

    public int getStarttimeUsage() {
        return itemUsages[4];
    }

    public long getStime() {
        return items[1];
    }

    public int getStimeUsage() {
        return itemUsages[1];
    }

    public long getUtime() {
        return items[0];
    }

    public int getUtimeUsage() {
        return itemUsages[0];
    }

    public void init() {
        // The loop is bounded by label.length, so it resets the five named slots to -1.
        for (int i = 0; i < label.length; i++) {
            this.items[i] = -1;
            this.itemUsages[i] = -1;
        }
    }

    public boolean isNew() {
        // A negative utime means no sample has been stored since construction or the last init.
        if (items[0] < 0) {
            return true;
        }
        return false;
    }

    public void setCstime(long cstime) {
        this.items[3] = cstime;
    }

    public void setCstimeUsage(int cstimeUsage) {
        this.itemUsages[3] = cstimeUsage;
    }

    public void setCutime(long cutime) {
        this.items[2] = cutime;
    }

    public void setCutimeUsage(int cutimeUsage) {
        this.itemUsages[2] = cutimeUsage;
    }

    public void setStarttime(long starttime) {
        this.items[4] = starttime;
    }

    public void setStarttimeUsage(int starttimeUsage) {
        this.itemUsages[4] = starttimeUsage;
    }

    public void setStime(long stime) {
        this.items[1] = stime;
    }

    public void setStimeUsage(int stimeUsage) {
        this.itemUsages[1] = stimeUsage;
    }

    public void setUtime(long utime) {
        this.items[0] = utime;
    }

    public void setUtimeUsage(int utimeUsage) {
        this.itemUsages[0] = utimeUsage;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Parses the string form of the item; if parsing fails, the empty object created above
            // is returned.
            json = new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toJsonString() {
        String usages = "usage";
        double cpuUsages = 0;
        try {
            StringBuilder sb = new StringBuilder();

            Logger.d("Common", LogOption.Type.RESOURCE, "CPU_APP", "Get Process info");
            double mhz = -1;
            // Every processor entry that has a "cpu MHz" key overwrites mhz, so the last such
            // entry wins. If no entry has the key, mhz stays -1 and the usage stays 0.
            for (Map<String, String> pmap : CPUProcessorInfo.getInstance().getCpuInfoList()) {
                if(pmap.get("cpu MHz") != null) {
                    Logger.d("Common", LogOption.Type.RESOURCE, "CPU_APP", "" + pmap.get("cpu MHz"));
                    mhz = Double.parseDouble(pmap.get("cpu MHz"));
                }
            }

            if(mhz > 0) {
                Logger.d("Common", LogOption.Type.RESOURCE, "CPU_APP", "" + mhz);
                // The starttime usage is left out of this total.
                int total = getUtimeUsage() + getStimeUsage() + getCutimeUsage() + getCstimeUsage();
                Logger.d("Common", LogOption.Type.RESOURCE, "CPU_APP", "Total Clock : " + total);

                // total/mhz times 100 gives a percentage, cut to two decimals by multiplying by
                // 10000, flooring and dividing by 100. For example, a total of 123 at 2000 MHz
                // gives 0.0615 × 10000 = 615, and 615 / 100 = 6.15.
                cpuUsages = Math.floor((total / mhz) * 10000) / 100;
                Logger.d("Common", LogOption.Type.RESOURCE, "CPU_APP", "Usage : " + cpuUsages);
            }

            // Produces text like {"usage":6.15}, or {"usage":0.0} when no clock speed was found.
            sb.append("{")
                    .append("\"")
                    .append(usages)
                    .append("\"")
                    .append(":")
                    .append(cpuUsages)
                    .append("}");

            return sb.toString();
        } catch(Exception e) {
            // An empty string makes the parse in toJson fail, and toJson then returns an empty
            // JSONObject.
            return "";
        }
    }

    @Override
    public String toLogString() {
        return toJsonString();
    }

    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
