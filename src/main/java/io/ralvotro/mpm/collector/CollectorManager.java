package io.ralvotro.mpm.collector;

import android.os.Handler;
import android.os.Message;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.collector.BehaviorFileManager;
import io.ralvotro.core.dump.DataUploadTask;
import io.ralvotro.core.dump.DumpData;
import io.ralvotro.core.dump.HttpResponseData;
import io.ralvotro.core.dump.header.DeviceData;
import io.ralvotro.core.http.HttpData;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;
import io.ralvotro.mpm.IMQAMpmAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the MPM entries collected since the last upload (at most MAX_DUMP_COUNT, oldest dropped
 * first) and uploads them as one JSON body to the server's "/api/upload".
 */
public class CollectorManager {
    private static final String TAG = "CollectorManager";
    private static final int MAX_DUMP_COUNT = 1000;
    private static final CollectorManager instance = new CollectorManager();

    private final List<DumpData> dumpList = new ArrayList<>();

    private CollectorManager() {
    }

    public static CollectorManager getInstance() {
        return instance;
    }

    /**
     * Dropped while the MPM agent is not running.
     */
    public void collect(DumpData dumpData) {
        if (!IMQAMpmAgent.isRunning()) {
            return;
        }
        synchronized (dumpList) {
            dumpList.add(dumpData);
            if (dumpList.size() > MAX_DUMP_COUNT) {
                dumpList.remove(0);
            }
        }
        Logger.d("MPM", LogOption.Type.DATA_DUMP, TAG, dumpData.getDumpData().toString());
    }

    /**
     * A traced request, tied to the current screen's behavior.
     */
    public void collectHttp(HttpData httpData) {
        HttpResponseData responseData = new HttpResponseData(httpData);
        responseData.setBehaviorTxId(BehaviorFileManager.getInstance().getCurrentBehaviorTxId());
        collect(responseData);
    }

    /**
     * A copy of the entries waiting for upload.
     */
    public List<DumpData> getDumpList() {
        synchronized (dumpList) {
            return new ArrayList<>(dumpList);
        }
    }

    /**
     * Starts the upload of everything collected so far and returns its thread; null when there
     * is nothing to send.
     */
    public DataUploadTask upload() {
        List<DumpData> batch;
        synchronized (dumpList) {
            if (dumpList.isEmpty()) {
                return null;
            }
            batch = new ArrayList<>(dumpList);
            dumpList.clear();
        }
        CoreContext core = CoreContext.getInstance();
        JSONObject body = new JSONObject();
        try {
            DeviceData deviceData = new DeviceData();
            JSONObject header = new JSONObject();
            header.put("project_key", core.getProjectKey());
            header.put("sdk_version", core.getCoreVersion());
            header.put("uuid", deviceData.getDevicesUUID());
            header.put("os_version", deviceData.getDeviceOs());
            header.put("device", deviceData.getDeviceModel());
            header.put("app_version", deviceData.getAppVersion());
            header.put("txId", core.getTxId());
            header.put("upload_time", System.currentTimeMillis());
            body.put("header", header);
            JSONArray data = new JSONArray();
            for (DumpData dumpData : batch) {
                data.put(dumpData.getDumpData());
            }
            body.put("data", data);
        } catch (JSONException e) {
            Logger.e("MPM", TAG, e);
            return null;
        }

        String url = core.getOption().getServerUrl();
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        DataUploadTask task = new DataUploadTask(core.getAppContext(), url + "/api/upload", body.toString(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Logger.d("MPM", LogOption.Type.DATA_UPLOAD, TAG, "upload done");
                return true;
            }
        });
        task.start();
        return task;
    }
}
