package io.ralvotro.core.crash.data;

/**
 * Where an error happened, parsed from its stack trace.
 */
public class CallStackData {
    public String errorName;
    public String className;
    public int lineNum;
    public String activityName;
}
