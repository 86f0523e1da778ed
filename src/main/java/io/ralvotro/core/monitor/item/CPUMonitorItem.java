/*
 * Holds ten system-wide CPU time fields, named in the order of the Linux /proc/stat cpu line from
 * user to guest_nice. Each field has a raw value and a usage value. The accessors read and write
 * fixed indexes in two parallel arrays, both of which start at -1 and are reset to -1 by init.
 * JSON and log output use only the usage values.
 */
package io.ralvotro.core.monitor.item;

import io.ralvotro.core.monitor.MonitorItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPUMonitorItem implements MonitorItem {

    /**
     * The label order fixes every index: user 0, nice 1, system 2, idle 3, iowait 4, irq 5,
     * softirq 6, steal 7, guest 8, guest_nice 9. The getters and setters hard-code these indexes,
     * so they must change if the labels are reordered.
     */
    public String[] label = {"user", "nice", "system", "idle", "iowait", "irq", "softirq", "steal", "guest", "guest_nice" };
    /**
     * Raw values and usages are kept in separate arrays; setting one never changes the other.
     */
    public int[] items = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    public int[] itemUsages = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

    public CPUMonitorItem() {
        this.init();
    }

    public int getGuest() {
        return items[8];
    }

    public int getGuestUsage() {
        return itemUsages[8];
    }

    public int getGuest_nice() {
        return items[9];
    }

    public int getGuest_niceUsage() {
        return itemUsages[9];
    }

    public int getIdle() {
        return items[3];
    }

    public int getIdleUsage() {
        return itemUsages[3];
    }

    public int getIowait() {
        return items[4];
    }

    public int getIowaitUsage() {
        return itemUsages[4];
    }

    public int getIrq() {
        return items[5];
    }

    public int getIrqUsage() {
        return itemUsages[5];
    }

    public int getNice() {
        return items[1];
    }

    public int getNiceUsage() {
        return itemUsages[1];
    }

    public int getSoftirq() {
        return items[6];
    }

    public int getSoftirqUsage() {
        return itemUsages[6];
    }

    public int getSteal() {
        return items[7];
    }

    public int getStealUsage() {
        return itemUsages[7];
    }

    public int getSystem() {
        return items[2];
    }

    public int getSystemUsage() {
        return itemUsages[2];
    }

    public int getUser() {
        return items[0];
    }

    public int getUserUsage() {
        return itemUsages[0];
    }

    public void init() {
        // Both arrays are as long as label, so every slot is reset.
        for(int i = 0; i < label.length; i++) {
            this.items[i] = -1;
            this.itemUsages[i] = -1;
        }
    }

    public boolean isNew() {
        // Only the user slot is checked: a negative raw user value means no sample yet, whatever
        // the other slots hold.
        if (items[0] < 0) {
            return true;
        }
        return false;
    }

    public void setGuest(int guest) {
        this.items[8] = guest;
    }

    public void setGuestUsage(int guestUsage) {
        this.itemUsages[8] = guestUsage;
    }

    public void setGuest_nice(int guest_nice) {
        this.items[9] = guest_nice;
    }

    public void setGuest_niceUsage(int guest_niceUsage) {
        this.itemUsages[9] = guest_niceUsage;
    }

    public void setIdle(int idle) {
        this.items[3] = idle;
    }

    public void setIdleUsage(int idleUsage) {
        this.itemUsages[3] = idleUsage;
    }

    public void setIowait(int iowait) {
        this.items[4] = iowait;
    }

    public void setIowaitUsage(int iowaitUsage) {
        this.itemUsages[4] = iowaitUsage;
    }

    public void setIrq(int irq) {
        this.items[5] = irq;
    }

    public void setIrqUsage(int irqUsage) {
        this.itemUsages[5] = irqUsage;
    }

    public void setNice(int nice) {
        this.items[1] = nice;
    }

    public void setNiceUsage(int niceUsage) {
        this.itemUsages[1] = niceUsage;
    }

    public void setSoftirq(int softirq) {
        this.items[6] = softirq;
    }

    public void setSoftirqUsage(int softirqUsage) {
        this.itemUsages[6] = softirqUsage;
    }

    public void setSteal(int steal) {
        this.items[7] = steal;
    }

    public void setStealUsage(int stealUsage) {
        this.itemUsages[7] = stealUsage;
    }

    public void setSystem(int system) {
        this.items[2] = system;
    }

    public void setSystemUsage(int systemUsage) {
        this.itemUsages[2] = systemUsage;
    }

    public void setUser(int user) {
        this.items[0] = user;
    }

    public void setUserUsage(int userUsage) {
        this.itemUsages[0] = userUsage;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toJsonString() {

        StringBuilder builder = new StringBuilder("{");
        // Writes each label with its usage rather than its raw value, separating pairs with commas
        // and closing the brace after the last one. Before any value is set, the output is
        // {"user":-1,"nice":-1,...,"guest_nice":-1}.
        for(int i = 0; i < label.length; i++) {
            builder.append("\"");
            builder.append(label[i]);
            builder.append("\":");
            builder.append(itemUsages[i]);
            if(i ==  label.length - 1) {
                builder.append("}");
            } else {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @Override
    public String toLogString() {

        // After a leading newline, writes one "label : usage" line per field, for example "\nuser
        // : 12\nnice : 0\n...".
        StringBuilder builder = new StringBuilder("\n");

        for (int i = 0; i < label.length; i++) {
            builder.append(label[i]);
            builder.append(" : ");
            builder.append(itemUsages[i]);
            builder.append("\n");
        }

        return builder.toString();
    }

    @Override
    public JSONArray toJsonArray() {
        // There is no array form; callers get null.
        return null;
    }
}
