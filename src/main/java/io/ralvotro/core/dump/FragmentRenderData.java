/*
 * Holds timing for one fragment lifecycle callback and turns it into a "fragment_render" JSON
 * record for the dump. The transaction id is taken from CoreContext when the object is built,
 * while the screen name is read from ActivityStack only when getDumpData() runs. Fields are filled
 * through constructors or setters before serialization.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRenderData implements DumpData {

    /**
     * Callback names usable as lifecycleName; RESUMED also serves as the fallback when the
     * lifecycle name is null.
     */
    public static final String ATTACHED = "onAttach";
    public static final String CREATED = "onCreate";
    public static final String VIEW_CREATED = "onCreateView";
    public static final String ACTIVITY_CREATED = "onActivityCreated";
    public static final String STARTED = "onStart";
    public static final String RESUMED = "onResume";
    public static final String PAUSED = "onPause";
    public static final String STOPPED = "onStop";
    public static final String VIEW_DESTROYED = "onDestroyView";
    public static final String DESTROYED = "onDestroy";
    public static final String DETACHED = "onDetach";

    /**
     * Empty-string defaults mean the RESUMED fallback applies only if a caller explicitly sets a
     * null lifecycle name.
     */
    private String activityName = "";
    private String fragmentName = "";
    /**
     * Captured once at construction, so later transaction changes in CoreContext do not affect
     * this record.
     */
    private String txId;
    private String fragmentTxId;
    /**
     * Set only through its setter; if never set it stays null and org.json's put omits the key.
     */
    private String behaviorTxId;

    private String lifecycleName = "";
    private Long startTime = 0L;
    private Long endTime = 0L;

    public FragmentRenderData(){
        // Leaves names empty and times at zero until the setters run.
        txId = CoreContext.getInstance().getTxId();
    }


    public FragmentRenderData(String activityName, String fragmentName, String lifecycleName, Long startTime, Long endTime) {
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.lifecycleName = lifecycleName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.txId = CoreContext.getInstance().getTxId();
    }

    /**
     * Same as the five-argument constructor, plus the fragment transaction id, which otherwise
     * stays null.
     */
    public FragmentRenderData(String activityName, String fragmentName, String lifecycleName, Long startTime, Long endTime, String fragmentTxId) {
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.lifecycleName = lifecycleName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.txId = CoreContext.getInstance().getTxId();
        this.fragmentTxId = fragmentTxId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getLifecycleName() {
        return lifecycleName;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getFragmentTxId(){
        return fragmentTxId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setLifecycleName(String lifecycleName) {
        this.lifecycleName = lifecycleName;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFragmentTxId(String fragmentTxId){
        this.fragmentTxId = fragmentTxId;
    }

    public void setBehaviorTxId(String behaviorTxId) {
        this.behaviorTxId = behaviorTxId;
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject info = new JSONObject();
        try {
            info.put("type", "fragment_render");
            info.put("activity_name", getActivityName());
            info.put("fragment_name", getFragmentName());
            // A null lifecycle name is written as "onResume".
            if(getLifecycleName() == null)
                info.put("lifecycle_name", RESUMED);
            else
                info.put("lifecycle_name", getLifecycleName());
            info.put("start_time", getStartTime());
            info.put("end_time", getEndTime());
            info.put("behaviorTxId", behaviorTxId);
            info.put("txId", txId);
            info.put("fragmentTxId", getFragmentTxId());
            // Read at serialization time, so it names whichever activity is current then, not when
            // the fragment event happened.
            info.put("screen_name", ActivityStack.getInstance().getCurrentActivity());
        } catch (JSONException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Logger.e("FragmentRenderData", sw.toString());
        }

        return info;
    }

}
