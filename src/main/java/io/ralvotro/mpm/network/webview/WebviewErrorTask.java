/*
 * Carries one webview error payload onto a Handler queue and, when run, hands it to the matching
 * WebviewInterface dispatcher, so the JSON is parsed and forwarded later on the Handler's thread.
 */
package io.ralvotro.mpm.network.webview;

public final class WebviewErrorTask implements Runnable {
    // 0 dispatches a regular webview error, any other value a custom error
    public final int errorKind;
    public final String errorJson;
    public final WebviewInterface webviewInterface;

    public WebviewErrorTask(WebviewInterface webviewInterface, String errorJson, int index){
        errorKind = index;
        this.webviewInterface = webviewInterface;
        this.errorJson = errorJson;
    }

    @Override
    public final void run() {
        // sendError queues 0 and sendCustomError queues 1, which lands in default.
        switch(errorKind){
            case 0:
                WebviewInterface.dispatchSendError(webviewInterface, errorJson);
                return;
            default:
                WebviewInterface.dispatchCustomError(webviewInterface, errorJson);
                return;
        }
    }
}
