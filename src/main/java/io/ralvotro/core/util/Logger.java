package io.ralvotro.core.util;

import android.util.Log;

/**
 * Log output of the SDK. Tags are prefixed with "IMQA-" so the SDK's lines are easy to filter;
 * the type decides through LogOption whether a line is printed.
 */
public class Logger {
    private static final LogOption logOption = new LogOption();

    public static void d(String tag, String message) {
        Log.d("IMQA-" + tag, String.valueOf(message));
    }

    public static void d(String tag, LogOption.Type type, String title, String message) {
        if (logOption.isSetLog(type)) {
            Log.d("IMQA-" + tag, title + " : " + message);
        }
    }

    public static void e(String tag, String message) {
        Log.e("IMQA-" + tag, String.valueOf(message));
    }

    public static void e(String tag, String title, Throwable throwable) {
        Log.e("IMQA-" + tag, title, throwable);
    }

    public static void e(String tag, LogOption.Type type, String title, String message) {
        if (logOption.isSetLog(type)) {
            Log.e("IMQA-" + tag, title + " : " + message);
        }
    }
}
