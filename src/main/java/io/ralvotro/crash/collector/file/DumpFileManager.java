package io.ralvotro.crash.collector.file;

import android.content.Context;

import io.ralvotro.core.util.Logger;
import io.ralvotro.crash.common.Sender;
import io.ralvotro.crash.common.StateData;
import io.ralvotro.crash.report.ErrorReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * Keeps crash reports as files (files/imqa_crash/*.json) while direct upload is off; the crash
 * agent sends and removes them when it next starts.
 */
public class DumpFileManager {
    private static DumpFileManager instance;
    private final File dir;

    private DumpFileManager(Context context) {
        dir = new File(context.getFilesDir(), "imqa_crash");
    }

    public static synchronized DumpFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new DumpFileManager(context);
        }
        return instance;
    }

    public synchronized void saveDumpData(ErrorReport report) {
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e("Crash", "Failed to make crash dump directory");
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + "-" + report.getErrorType() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.makeJsonStr().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Logger.e("Crash", "Failed to save crash dump");
        }
    }

    /**
     * Sends every saved report to the crash server, on the calling thread; a report the server
     * took (200) is deleted, the others stay for the next start.
     */
    public synchronized void sendDumpFiles() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                String body = new String(bytes, 0, read, StandardCharsets.UTF_8);
                if (Sender.send(StateData.ServerAddress + "/client/send/exception", body)) {
                    file.delete();
                }
            } catch (IOException e) {
                Logger.e("Crash", "Failed to read crash dump");
            }
        }
    }
}
