/*
 * Bean that carries one web view crash: error name and class, call stack, last activity, column,
 * line, file and a transaction id. Each field is read and written only through a plain getter or
 * setter.
 */
package io.ralvotro.core.crash.data;

public class WebViewCrashData {


    /**
     * Every field is private and defaults to null or 0 until its setter is called, and setters
     * store values without any checks.
     */
    private String errorName;
    private String errorClassName;
    private String crashCallStack;
    private String lastActivity;
    /**
     * Column and line number are ints, so an unset position reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int column;
    private int lineNumber;
    private String file;
    private String webviewTxId;

    public int getColumn() {
        return column;
    }

    public String getCrashCallStack() {
        return crashCallStack;
    }

    public String getErrorClassName() {
        return errorClassName;
    }

    public String getErrorName() {
        return errorName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getFile() {
        return file;
    }

    public String getWebviewTxId() {
        return webviewTxId;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setCrashCallStack(String crashCallStack) {
        this.crashCallStack = crashCallStack;
    }

    public void setErrorClassName(String errorClassName) {
        this.errorClassName = errorClassName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setWebviewTxId(String webviewTxId) {
        this.webviewTxId = webviewTxId;
    }

    public String getLastActivity() {
        return lastActivity;
    }
}
