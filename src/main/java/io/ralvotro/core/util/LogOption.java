/*
 * Holds one on/off flag per log category and answers, through isSetLog, whether messages of a
 * given LogOption.Type should be printed. Every flag starts true, so a new LogOption lets every
 * category through until a caller clears a public field.
 */
package io.ralvotro.core.util;

public class LogOption {
    // 사용자가 보내는 로그입니다. 기능과는 상관 없습니다.
    public enum Type{
        /**
         * Each constant except ALL maps to one flag in isSetLog; Logger calls, such as those in
         * BehaviorLifecycleNotifier, pass one of these.
         */
        ALL, ALWAYS, INIT, SOCKET, RESOURCE, EVENT, RENDER, PROCESS, DATA_DUMP
        ,DATA_UPLOAD, LIFE_CYCLE, ACTIVITY, CPU, MEMORY, NETWORK, STACKTRACE, STATISTICS
        ,SYSTEM_SERVICE, MONITOR, FRAGMENT, OUTPUT_STREAM, INPUT_STREAM, DATABASE, ADDITIONAL_HTTP, BEHAVIOR, DUMP_SIZE, CRASH, REMOTE

    }

    /**
     * These are Boolean objects that isSetLog unboxes, so setting one to null makes isSetLog throw
     * a NullPointerException when that flag is read.
     */
    public Boolean printSocketLog = true;
    public Boolean printResourceLog = true;
    public Boolean printEventLog = true;
    public Boolean printRenderLog = true;
    public Boolean printProcessLog = true;
    public Boolean printDataDumpLog = true; //collector 로 데이터 쌓는 거
    public Boolean printDataUploadLog = true;   //collector 로 업로드 하는 거
    public Boolean printLifeCycleLog = true;
    public Boolean printInitLog = true;
    public Boolean printActivityLog = true;
    public Boolean printCpuLog = true;
    public Boolean printMemoryLog = true;
    public Boolean printNetworkLog = true;
    public Boolean printStacktraceLog = true;
    public Boolean printStatisticsLog = true;
    public Boolean printSystemServiceLog = true;
    public Boolean printMonitorLog = true;
    public Boolean printFragmentLog = true;
    public Boolean printOutputStream = true;
    public Boolean printInputStream = true;
    public Boolean printDatabase = true;
    public Boolean printAdditionalHttp = true;
    public Boolean printBehavior = true;
    public Boolean printDumpSize = true;
    /**
     * Declared as a primitive boolean, so unlike its neighbours it can never be null.
     */
    public boolean printRemote = true;
    public Boolean printCrash = true;

    /**
     * Private and only set here, so ALWAYS reads true within this class's code.
     */
    private Boolean printAlways = true;
    public LogOption() {

    }

    /**
     * A null type throws at the switch, since switching on an enum dereferences it.
     */
    public boolean isSetLog(Type type) {
        switch (type) {
        case ALWAYS:
            return printAlways;
        case INIT:
            return printInitLog;
        case SOCKET:
            return printSocketLog;
        case RESOURCE:
            return printResourceLog;
        case EVENT:
            return printEventLog;
        case RENDER:
            return printRenderLog;
        case PROCESS:
            return printProcessLog;
        case DATA_DUMP:
            return printDataDumpLog;
        case DATA_UPLOAD:
            return printDataUploadLog;
        case LIFE_CYCLE:
            return printLifeCycleLog;
        case ACTIVITY:
            return printActivityLog;
        case CPU:
            return printCpuLog;
        case MEMORY:
            return printMemoryLog;
        case NETWORK:
            return printNetworkLog;
        case STACKTRACE:
            return printStacktraceLog;
        case STATISTICS:
            return printStatisticsLog;
        case SYSTEM_SERVICE:
            return printSystemServiceLog;
        case MONITOR:
            return printMonitorLog;
        case FRAGMENT:
            return printFragmentLog;
        case OUTPUT_STREAM:
            return printOutputStream;
        case INPUT_STREAM:
            return printInputStream;
        case DATABASE:
            return printDatabase;
        case ADDITIONAL_HTTP:
            return printAdditionalHttp;
        case BEHAVIOR:
            return printBehavior;
        case DUMP_SIZE:
            return printDumpSize;
        case CRASH:
            return printCrash;
        case REMOTE:
            return printRemote;
        // The conditional operator binds looser than ||, so the whole chain is its condition: the
        // result is true only when every flag listed is true, and printCpuLog set to false, for
        // example, gives false. printDataDumpLog, printMonitorLog and printAlways are not in the
        // chain and do not affect it.
        case ALL:
            return  !printInitLog
                    || !printSocketLog
                    || !printResourceLog
                    || !printEventLog
                    || !printRenderLog
                    || !printProcessLog
                    || !printDataUploadLog
                    || !printLifeCycleLog
                    || !printActivityLog
                    || !printCpuLog
                    || !printMemoryLog
                    || !printNetworkLog
                    || !printStacktraceLog
                    || !printStatisticsLog
                    || !printSystemServiceLog
                    || !printFragmentLog
                    || !printOutputStream
                    || !printInputStream
                    || !printDatabase
                    || !printAdditionalHttp
                    || !printBehavior
                    || !printDumpSize
                    || !printCrash
                    || !printRemote
                    ? false : true;
        }
        // Every Type constant returns inside the switch, but the compiler still needs a return
        // after a switch statement.
        return true;
    }
}
