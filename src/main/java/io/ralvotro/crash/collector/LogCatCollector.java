/*
 * Captures the device log through a `logcat` dump and returns only its last `StateData.LogLine`
 * lines as one newline-joined string. It returns "" when the read-logs permission flag is off or
 * the process cannot start. The whole output is buffered into a list before being trimmed from the
 * front.
 */
package io.ralvotro.crash.collector;

import android.content.Context;

import io.ralvotro.crash.common.StateData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogCatCollector {

    public static final String getLog(Context context) {
        // Skips running the process entirely when the permission flag is false.
        if (!StateData.hasReadLogsPermission) {
            return "";
        }

        Process process;
        try {
            process = Runtime.getRuntime().exec("logcat -d -v time tags *:V");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        StringBuilder log = new StringBuilder();
        BufferedReader bufferedReader = null;
        List<String> logs = new ArrayList<String>();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                logs.add(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Kills the logcat process even when reading failed, so it does not outlive this call.
            process.destroy();
        }

        int logLine = StateData.LogLine;
        // Keeps only the tail: with 500 captured lines and LogLine 200, copying starts at index
        // 300. With 50 lines, the negative start is clamped to 0 and all lines are kept.
        int startNum = logs.size() - logLine;

        if (startNum < 0)
            startNum = 0;
        int endNum = logs.size();

        for (int i = startNum; i < endNum; i++) {
            log.append(logs.get(i)).append("\n");
        }
        return log.toString();
    }
}
