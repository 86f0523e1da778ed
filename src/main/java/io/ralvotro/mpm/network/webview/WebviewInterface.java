/*
 * Exposes methods to a WebView's JavaScript and turns page load reports and script errors into
 * collector data and bridge callbacks. Construction ties the instance to the current activity and
 * a behavior transaction id, and saves a new behavior record when the screen changed.
 * onOrientationChange to landscape replaces that id. send queues a task that wraps the payload,
 * the activity, the id and a metadata snapshot into WebviewLoadData for CollectorManager.
 * sendError and sendCustomError queue a WebviewErrorTask, which calls back through the static
 * dispatchers into private handlers that parse the JSON into WebViewCrashData for the registered
 * bridge.
 */
package io.ralvotro.mpm.network.webview;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.behavior.BehaviorData;
import io.ralvotro.core.collector.BehaviorFileManager;
import io.ralvotro.core.crash.data.WebViewCrashData;
import io.ralvotro.core.crash.webview.IMQAWebviewBridgeInterface;
import io.ralvotro.core.dump.Resource.SystemServiceResource;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;
import io.ralvotro.mpm.IMQAMpmAgent;
import io.ralvotro.mpm.collector.CollectingThread;
import io.ralvotro.mpm.collector.CollectorManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewInterface {
    private IMQAWebviewBridgeInterface<WebViewCrashData> customWebViewErrorBridge;
    private IMQAWebviewBridgeInterface<String> sendErrorBridge;
    private IMQAWebviewBridgeInterface<WebViewCrashData> webViewErrorBridge;
    private String activityName;
    /**
     * Behavior transaction id stamped on each send payload; it stays null when the constructor
     * returns early or throws before setting it.
     */
    private String behaviorTxId;

    public WebviewInterface() {
        try {
            activityName = ActivityStack.getInstance().getCurrentActivity();

            // When getBuildType() is true or there is no app context, no behavior is recorded.
            if(IMQAMpmAgent.getInstance().getOption().getBuildType() || CoreContext.getInstance().getAppContext() == null)
                return;

            // A new behavior record is saved only when none exists or the last one belongs to
            // another screen, so a second WebView on the same screen reuses its transaction id.
            if (BehaviorFileManager.getInstance().getCurrentBehavior() == null ||
                    !activityName.equals(BehaviorFileManager.getInstance().getCurrentBehavior().getScreenName())) {
                BehaviorFileManager.getInstance().saveBehaviorData(new BehaviorData(System.currentTimeMillis(), activityName, BehaviorFileManager.getInstance().currentDepth()));
            }
            behaviorTxId = BehaviorFileManager.getInstance().getCurrentBehavior().getBehaviorTxId();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WebviewInterface setCustomWebViewErrorBridge(IMQAWebviewBridgeInterface<WebViewCrashData> bridge) {
        this.customWebViewErrorBridge = bridge;
        return this;
    }

    @Deprecated
    public WebviewInterface setSendErrorBridge(IMQAWebviewBridgeInterface bridge) {
        this.sendErrorBridge = bridge;
        return this;
    }

    public WebviewInterface setWebViewErrorBridge(IMQAWebviewBridgeInterface<WebViewCrashData> bridge) {
        this.webViewErrorBridge = bridge;
        return this;
    }

    /**
     * Always saves a new record at the current depth and adopts its id, whereas the constructor
     * reuses a record for the same screen.
     */
    private void generateNewBehaviorTxId() {
        BehaviorData behavior = new BehaviorData(System.currentTimeMillis(), activityName, BehaviorFileManager.getInstance().currentDepth());
        BehaviorFileManager.getInstance().saveBehaviorData(behavior);
        this.behaviorTxId = behavior.getBehaviorTxId();
    }

    /**
     * All eight keys must be present. A missing key, or a linenum or column that is not numeric,
     * throws JSONException, which the handlers catch, so the bridge is not called.
     */
    private static WebViewCrashData getWebViewCrashData(String errorJSON) throws JSONException {
        JSONObject json = new JSONObject(errorJSON);

        WebViewCrashData webViewCrashData = new WebViewCrashData();
        webViewCrashData.setErrorName(json.getString("errorname"));
        webViewCrashData.setFile(json.getString("file"));
        webViewCrashData.setLineNumber(json.getInt("linenum"));
        webViewCrashData.setColumn(json.getInt("column"));
        webViewCrashData.setCrashCallStack(json.getString("crash_callstack"));
        webViewCrashData.setLastActivity(json.getString("lastactivity"));
        webViewCrashData.setErrorClassName(json.getString("errorclassname"));
        webViewCrashData.setWebviewTxId(json.getString("webviewTxId"));
        return webViewCrashData;
    }

    /**
     * Does nothing when no custom bridge is registered; parse and bridge failures are printed, not
     * rethrown.
     */
    private void handleCustomError(String errorJSON) {
        if (customWebViewErrorBridge != null) {
            try {
                WebViewCrashData webViewCrashData = getWebViewCrashData(errorJSON);
                Logger.d("MPM", LogOption.Type.NETWORK, "Custom Webview Crash", webViewCrashData.toString());
                customWebViewErrorBridge.action(webViewCrashData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles tasks queued by sendError and forwards them to webViewErrorBridge with the same null
     * check and error handling as the custom path.
     */
    private void handleSendError(String errorJSON) {
        if (webViewErrorBridge != null) {
            try {
                WebViewCrashData webViewCrashData = getWebViewCrashData(errorJSON);
                Logger.d("MPM", LogOption.Type.NETWORK, "Webview Crash", webViewCrashData.toString());
                webViewErrorBridge.action(webViewCrashData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public String getAppMetaData() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("cpu", CollectingThread.activeShallowDumpData.getCpuAppInfo().toJson());
        jsonObject.put("memory", CollectingThread.activeShallowDumpData.getMemoryInfo().toJson());
        jsonObject.put("wifi", ((SystemServiceResource) CollectingThread.activeShallowDumpData.getSystemServiceResource()).getSystemServiceList().get("wifi"));
        jsonObject.put("mobile_network", ((SystemServiceResource) CollectingThread.activeShallowDumpData.getSystemServiceResource()).getSystemServiceList().get("mobile_network"));
        jsonObject.put("gps", ((SystemServiceResource) CollectingThread.activeShallowDumpData.getSystemServiceResource()).getSystemServiceList().get("gps"));

        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getTxId() {
        return CoreContext.getInstance().getTxId();
    }

    @JavascriptInterface
    public boolean isFilteredURL(String url) {
        return CoreContext.getInstance().getOption().getURLBlacklist().isFilteredURL(url);
    }

    public void onOrientationChange(int orientation) {
        // 2 is Android's Configuration.ORIENTATION_LANDSCAPE. Other values keep the current id, so
        // turning back to portrait does not create another one.
        if (orientation == 2) {
            generateNewBehaviorTxId();
            Logger.d("MPM", LogOption.Type.NETWORK, "Orientation changed to landscape. New behaviorTxId: ", this.behaviorTxId);
        }
    }

    @JavascriptInterface
    public void send(final String data) {
        // These copies are taken now, so the queued task reports the screen and id in effect at
        // call time, even if an orientation change replaces behaviorTxId before the task runs.
        final String activityName = this.activityName;
        final String behaviorTxId = this.behaviorTxId;

        // A Handler built with no arguments uses the calling thread's Looper, so collection runs
        // later on that thread's queue.
        new Handler().post(new Runnable() {
            public void run() {
                if (IMQAMpmAgent.isRunning()) {
                    // Nothing is collected unless the agent is running, getBuildType() is false
                    // and a metadata snapshot exists, because getAppMetaData reads that snapshot.
                    if (!IMQAMpmAgent.getInstance().getOption().getBuildType() && CollectingThread.activeShallowDumpData != null) {
                        try {
                            WebviewLoadData webViewLoadData = new WebviewLoadData(activityName, data, getTxId(), getAppMetaData());
                            webViewLoadData.setBehaviorTxId(behaviorTxId);
                            CollectorManager.getInstance().collect(webViewLoadData);
                            Logger.d("MPM", LogOption.Type.NETWORK, "Webview", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void sendCustomError(String errorJSON) {
        if(IMQAMpmAgent.getInstance().getOption().getBuildType())
            return;

        new Handler().post(new WebviewErrorTask(this, errorJSON, 1));
    }

    @JavascriptInterface
    public void sendError(String errorJSON) {
        if(IMQAMpmAgent.getInstance().getOption().getBuildType())
            return;

        new Handler().post(new WebviewErrorTask(this, errorJSON, 0));
    }

    /**
     * These static entry points let WebviewErrorTask reach the private handlers from another
     * class.
     */
    public static void dispatchSendError(WebviewInterface instance, String errorJSON) {
        instance.handleSendError(errorJSON);
    }

    public static void dispatchCustomError(WebviewInterface instance, String errorJSON) {
        instance.handleCustomError(errorJSON);
    }
}
