/*
 * Turns a WebViewCrashData into a "wcustom" ErrorReport and either uploads it or writes it as a
 * dump, depending on the crash direct-upload option. The application context comes from the
 * CoreContext singleton rather than a constructor argument. The webview's transaction id is
 * carried into the session snapshot, and the crash info is built from the data object with fresh
 * resource objects around it.
 */
package io.ralvotro.crash.webview;

import android.content.Context;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.crash.data.WebViewCrashData;
import io.ralvotro.core.crash.webview.IMQAWebviewBridgeInterface;
import io.ralvotro.core.dump.Resource.memory.MemoryResource;
import io.ralvotro.core.dump.header.DeviceData;
import io.ralvotro.crash.collector.CrashInfoResource;
import io.ralvotro.crash.collector.LogCatCollector;
import io.ralvotro.crash.collector.file.DumpFileManager;
import io.ralvotro.crash.collector.resource.AllStackResource;
import io.ralvotro.crash.collector.resource.CPUResource;
import io.ralvotro.crash.collector.resource.CustomKeyResource;
import io.ralvotro.crash.collector.resource.CustomLogResource;
import io.ralvotro.crash.collector.resource.EventPathResource;
import io.ralvotro.crash.common.Sender;
import io.ralvotro.crash.common.StateData;
import io.ralvotro.crash.report.ErrorReport;
import io.ralvotro.crash.report.ErrorSendData;
import io.ralvotro.crash.session.SessionInfoFactory;

import org.json.JSONException;

public class CustomWebViewErrorBridge extends IMQAWebviewBridgeInterface<WebViewCrashData> {
    @Override
    public void action(WebViewCrashData data) {
        CoreContext core = CoreContext.getInstance();
        // Used for logcat, the session snapshot and the dump manager; it is not null-checked here.
        Context appContext = core.getAppContext();

        ErrorReport report = new ErrorReport();
        report.LogData = LogCatCollector.getLog(appContext);// Log
        // Passes the webview's transaction id so the session JSON includes webViewTxId; data must
        // be non-null because it is dereferenced here.
        report.sessionInfo = SessionInfoFactory.CreateSessionInfo(appContext, data.getWebviewTxId()); // Session Info
        // WCUSTOM marks this as a custom web error; the build and send steps match
        // WebViewErrorBridge.
        report.setErrorType(ErrorReport.ErrorType.WCUSTOM);  // Error Type : Web Custom

        // Crash Info Normalization
        ErrorSendData sendData = new ErrorSendData();
        // Each resource is built new for this report.
        sendData.allCallstack = new AllStackResource();
        sendData.deviceData  = new DeviceData();
        sendData.cpuResource = new CPUResource();
        sendData.memoryResource = new MemoryResource();
        sendData.eventpaths = new EventPathResource();
        sendData.customKey = new CustomKeyResource();
        sendData.customLog = new CustomLogResource();
        sendData.tag = ""; // default blank
        sendData.rank = 0; // default 0
        // Crash info is built from the whole WebViewCrashData object, not from a string.
        sendData.crashInfo = new CrashInfoResource(data); // crash Info
        report.ErrorData = sendData;

        // Send Data
        if (CoreContext.getInstance().getOption().getCrashDirectUploadFlag()) {
            try {
                // The URL is StateData.ServerAddress plus the exception path.
                Sender.sendException(report,StateData.ServerAddress + "/client/send/exception");
            } catch (JSONException e) {
                // A JSONException is only printed; the report is neither sent nor saved.
                e.printStackTrace();
            }
        } else {
            DumpFileManager.getInstance(appContext).saveDumpData(report);
        }
    }
}
