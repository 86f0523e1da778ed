/*
 * Records one screen visit (screen name, start time, depth and a per-visit behaviorTxId) with the
 * transaction id CoreContext held when the record was made. It serializes these as a "behavior"
 * JSON object through the DumpData interface.
 */
package io.ralvotro.core.behavior;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.DumpData;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.Logger;
import io.ralvotro.core.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorData implements DumpData {

    private String screenName;

    private long datetime;

    private int depth;

    String behaviorTxId;

    private String txId;

    /**
     * Gives the visit a fresh behaviorTxId from Util.getUUID().
     */
    public BehaviorData(long datetime, String screenName, int depth) {
        this(datetime, screenName, depth, Util.getUUID());
    }

    /**
     * Reads txId from CoreContext at construction, so a later change to the context's transaction
     * id does not reach this record unless setTxId is called.
     */
    public BehaviorData(long datetime, String screenName, int depth, String behaviorTxId) {
        this.datetime = datetime;
        this.screenName = screenName;
        this.depth = depth;
        this.behaviorTxId = behaviorTxId;
        this.txId = CoreContext.getInstance().getTxId();
    }

    public String getBehaviorTxId() {
        return behaviorTxId;
    }

    public long getDatetime() {
        return datetime;
    }

    public int getDepth() {
        return depth;
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject mpmData = new JSONObject();
        try {
            mpmData.put("type", "behavior");
            // screen_name comes from the screenName field recorded for this visit.
            mpmData.put("screen_name", screenName);
            mpmData.put("start_time", datetime);
            mpmData.put("depth", depth);
            mpmData.put("behaviorTxId", behaviorTxId);
            mpmData.put("txId", txId);
            mpmData.put("screen_name", screenName);
        } catch (JSONException e) {
            Logger.e("BehaviorData", "getDumpData", e);
        }

        return mpmData;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTxId() {
        return txId;
    }

    public void setBehaviorTxId(String behaviorTxId) {
        this.behaviorTxId = behaviorTxId;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    @Override
    public String toString() {
        // Rebuilds the JSON on every call.
        return getDumpData().toString();
    }
}
