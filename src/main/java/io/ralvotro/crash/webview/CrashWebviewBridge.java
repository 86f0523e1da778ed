/*
 * Turns a web error given as a string into a "web" ErrorReport and either uploads it straight away
 * or writes it as a dump, depending on the crash direct-upload option. The report carries logcat
 * text, a session snapshot without a webview transaction id, and freshly built resource objects
 * around a CrashInfoResource made from the string. With a null context, nothing is collected or
 * sent.
 */
package io.ralvotro.crash.webview;

import android.content.Context;

import io.ralvotro.core.CoreContext;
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

@Deprecated
public class CrashWebviewBridge extends IMQAWebviewBridgeInterface<String> {

    /**
     * Set at construction and used for logcat, the session snapshot and the dump manager.
     */
    private Context context;

    public CrashWebviewBridge(Context context){
        this.context = context;
    }

    @Override
    public void action(String data) {
        if(context == null){
            return;
        }

        ErrorReport report = new ErrorReport();
        report.LogData = LogCatCollector.getLog(context);// Log
        // One-argument overload, so no webViewTxId is attached.
        report.sessionInfo = SessionInfoFactory.CreateSessionInfo(context); // Session Info
        report.setErrorType(ErrorReport.ErrorType.WEB);  // Error Type : Web

        // Crash Info Normalization
        ErrorSendData sendData = new ErrorSendData();
        // Every resource is constructed new for each report, so each one reflects state at this
        // call.
        sendData.allCallstack = new AllStackResource();
        sendData.deviceData  = new DeviceData();
        sendData.cpuResource = new CPUResource();
        sendData.memoryResource = new MemoryResource();
        sendData.eventpaths = new EventPathResource();
        sendData.customKey = new CustomKeyResource();
        sendData.customLog = new CustomLogResource();
        sendData.tag = ""; // default blank
        sendData.rank = 0; // default 0
        // The incoming string becomes the crash info; the other fields hold the default and
        // collected values.
        sendData.crashInfo = new CrashInfoResource(data); // crash Info
        report.ErrorData = sendData;

        // Send Data
        if (CoreContext.getInstance().getOption().getCrashDirectUploadFlag()) {
            try {
                // The endpoint is StateData.ServerAddress with the exception path appended.
                Sender.sendException(report,StateData.ServerAddress + "/client/send/exception");
            } catch (JSONException e) {
                // On a JSONException the stack trace is printed and the report is neither sent nor
                // saved.
                e.printStackTrace();
            }
        } else {
            // When direct upload is off, the whole report is passed to the dump manager instead of
            // being sent.
            DumpFileManager.getInstance(context).saveDumpData(report);
        }
    }
}
