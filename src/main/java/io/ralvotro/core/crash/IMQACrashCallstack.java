/*
 * Turns a Throwable into crash summary fields. getCallStack renders the full printed trace as one
 * string. ParseStackTrace takes the error name from that string's first line and the class and
 * line from the top frame of the cause, or of the throwable itself when it has no cause. It then
 * walks the frames for the first class that loads and is an Activity subclass.
 */
package io.ralvotro.core.crash;

import android.app.Activity;

import io.ralvotro.core.crash.data.CallStackData;

import java.io.PrintWriter;
import java.io.StringWriter;

public class IMQACrashCallstack {


    public static CallStackData ParseStackTrace(Throwable throwable, String callStack) {

        CallStackData callStackData = new CallStackData();

        // Only one level of cause is unwrapped, so a cause of a cause is not reached.
        Throwable exception = throwable.getCause() == null ? throwable : throwable.getCause();

        // The first printed line describes the outer throwable, so for a wrapped exception the
        // name and the class/line below can come from different throwables.
        callStackData.errorName = callStack.split("\n")[0].toString();
        StackTraceElement stackTraceElement[] = exception.getStackTrace();

        // Assumes at least one frame; an empty stack trace makes index 0 throw
        // ArrayIndexOutOfBoundsException.
        callStackData.className = stackTraceElement[0].getClassName();
        callStackData.lineNum = stackTraceElement[0].getLineNumber();
        callStackData.activityName = searchCallstackinActivity(stackTraceElement);

        return callStackData;

    }

    public static String getCallStack(Throwable e) {
        String result;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        result = sw.toString();
        pw.close();
        return result;
    }

    private static String searchCallstackinActivity(StackTraceElement[] stackTraceElement) {
        String activityName = "";

        // Frames are checked top first, so the innermost Activity frame wins; an empty string is
        // returned when none matches.
        for (int index = 0; index < stackTraceElement.length; index++) {
            Class<?> cls;
            String className = stackTraceElement[index].getClassName();
            try {
                // 안드로이드 클래스 스트링을  java class클래스로 변환
                cls = Class.forName(className);
                if (Activity.class.isAssignableFrom(cls)) {

                    activityName = className;
                    break;
                }
            } catch (Exception e) {
            }
        }


        return activityName;


    }

}
