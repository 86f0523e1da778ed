package io.ralvotro.mpm.network.webview;

import io.ralvotro.core.dump.DumpData;
import io.ralvotro.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page-load report a WebView page sent through WebviewInterface.send, with the app's state at
 * the time. The page's data and the meta data are JSON texts; one that does not parse is sent as
 * a string.
 */
public class WebviewLoadData implements DumpData {
    private final String activityName;
    private final String data;
    private final String txId;
    private final String appMetaData;
    private String behaviorTxId;

    public WebviewLoadData(String activityName, String data, String txId, String appMetaData) {
        this.activityName = activityName;
        this.data = data;
        this.txId = txId;
        this.appMetaData = appMetaData;
    }

    public void setBehaviorTxId(String behaviorTxId) {
        this.behaviorTxId = behaviorTxId;
    }

    private static Object parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return json;
        }
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject info = new JSONObject();
        try {
            info.put("type", "webview");
            info.put("screen_name", activityName);
            info.put("data", parse(data));
            info.put("app_meta", parse(appMetaData));
            info.put("behaviorTxId", behaviorTxId);
            info.put("txId", txId);
        } catch (JSONException e) {
            Logger.e("WebviewLoadData", "getDumpData", e);
        }
        return info;
    }
}
