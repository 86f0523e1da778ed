/*
 * Starts the crash and performance agents before each test, then sets off a crash, an OkHttp call
 * and a web page error report. Each test polls the server's upload log until a request to the
 * expected path carries the expected text. Both agents must be started with the application first,
 * so that the default exception handler and the network collector are in place.
 */
package io.ralvotro

import android.os.Looper
import io.ralvotro.crash.IMQACrashAgent
import io.ralvotro.crash.webview.WebViewErrorBridge
import io.ralvotro.mpm.IMQAMpmAgent
import io.ralvotro.mpm.collector.CollectorManager
import io.ralvotro.mpm.network.OkHttpConnectionWrapper
import io.ralvotro.mpm.network.webview.WebviewInterface
import localserver.LocalServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Shop

/** The bundled monitoring SDK reports crashes, network calls and web page errors to its server. */
@RunWith(RobolectricTestRunner::class)
class MonitoringSdkTest {
    private val server = Shop.server

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        IMQACrashAgent.InitAndStartSession(app, "test-key")
        IMQAMpmAgent.getInstance().init(app, "test-key")
    }

    /**
     * Polls the uploads for up to 5000 ms, idling the main looper between checks so that work the
     * agents posted there gets to run.
     */
    private fun received(path: String, text: String): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            if (server.uploads().any { it.path == path && it.body?.contains(text) == true }) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun crashIsReported() {
        // Calls the installed default handler directly instead of letting the thread die; !!
        // throws if no handler is set.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom-crash"))
        assertTrue(received("/client/send/exception", "boom-crash"))
    }

    @Test
    fun networkCallIsUploaded() {
        // Only calls made through the wrapped builder's client are recorded.
        val client = OkHttpConnectionWrapper.wrap(OkHttpClient.Builder()).build()
        client.newCall(Request.Builder().url(server.url() + "/app/noticeList.do").build()).execute().close()
        // join blocks until the collector's upload is done, so the poll below looks at a finished
        // upload.
        CollectorManager.getInstance().upload().join()
        assertTrue(received("/api/upload", "noticeList"))
    }

    @Test
    fun webPageErrorIsReported() {
        // The JSON matches on errorname, the text that received looks for in the uploaded body.
        WebviewInterface().setWebViewErrorBridge(WebViewErrorBridge()).sendError(
            "{\"errorname\":\"TypeError: cart is undefined\",\"file\":\"a.js\",\"linenum\":3,\"column\":4," +
                "\"crash_callstack\":\"at a.js:3\",\"lastactivity\":\"Main\",\"errorclassname\":\"a.js\",\"webviewTxId\":\"w1\"}"
        )
        assertTrue(received("/client/send/exception", "cart is undefined"))
    }
}
