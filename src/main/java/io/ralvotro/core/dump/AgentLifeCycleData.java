/*
 * Records one agent lifecycle event as DumpData. The constructors capture the current transaction
 * id from CoreContext. getDumpData turns the event into JSON tagged "agent_lifecycle", with the
 * cycle, start time, behaviour transaction id and a screen name chosen from the cycle.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentLifeCycleData implements DumpData {

    public enum AgentCycle {
        STOP,
        BACKGROUND,
        FOREGROUND,
        FORCE_STOP
    }

    /**
     * Defaults to STOP with start time 0 when the no-argument constructor is used.
     */
    private AgentCycle cycleName = AgentCycle.STOP;
    private long startTime = 0;

    String behaviorTxId;

    String txId;

    public AgentLifeCycleData() {
        txId = CoreContext.getInstance().getTxId();
    }

    public AgentCycle getCycleName() {
        return cycleName;
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject dumpData = new JSONObject();
        try {
            dumpData.put("type", "agent_lifecycle");
            dumpData.put("cycle_name", cycleName);
            dumpData.put("start_time", startTime);
            // Stays null unless setBehaviorTxId was called; a null value removes the key, so the
            // field is then left out.
            dumpData.put("behaviorTxId", behaviorTxId);
            dumpData.put("txId", txId);

            // The enum object itself is stored, so get returns it and equals compares enum to
            // enum. BACKGROUND and FOREGROUND get fixed labels, while STOP and FORCE_STOP take the
            // current activity from ActivityStack.
            if (dumpData.get("cycle_name").equals(AgentCycle.BACKGROUND)) {
                dumpData.put("screen_name", "BackGround");
            } else if (dumpData.get("cycle_name").equals(AgentCycle.FOREGROUND)) {
                dumpData.put("screen_name", "FordGround");
            } else {
                dumpData.put("screen_name", ActivityStack.getInstance().getCurrentActivity());
            }

        } catch (JSONException e) {
            // On a JSON failure the partly filled object is still returned.
            e.printStackTrace();
        }
        return dumpData;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setBehaviorTxId(String behaviorTxId) {
        this.behaviorTxId = behaviorTxId;
    }

    public void setCycleName(AgentCycle cycleName) {
        this.cycleName = cycleName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets cycle and start time directly; like the other constructor, it reads the transaction id
     * at creation time.
     */
    public AgentLifeCycleData(AgentCycle cycleName, long startTime) {
        this.cycleName = cycleName;
        this.startTime = startTime;
        txId = CoreContext.getInstance().getTxId();
    }
}
