// Part of the Kakao SDK v2 stand-in (the SDK's network layer, which no registry serves): runs a Kakao call off the
// main thread and hands its outcome to the caller's callback on the main thread, as the SDK does.
package com.kakao.sdk.common

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

internal object KakaoHttp {
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "kakao-sdk").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    class Response(val code: Int, val body: String, val location: String?)

    /** Runs [work] in the background; its result or error goes to [done] on the main thread. */
    fun <T> async(work: () -> T, done: (T?, Throwable?) -> Unit) {
        executor.execute {
            val outcome = try {
                Result.success(work())
            } catch (e: Throwable) {
                Result.failure(e)
            }
            main.post { done(outcome.getOrNull(), outcome.exceptionOrNull()) }
        }
    }

    /** Hands an outcome known at once to [done], still on the main thread and after the call returns. */
    fun <T> post(value: T?, error: Throwable?, done: (T?, Throwable?) -> Unit) {
        main.post { done(value, error) }
    }

    fun form(params: Map<String, String>): String =
        params.entries.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }

    fun request(url: String, method: String = "GET", headers: Map<String, String> = emptyMap(), form: String? = null): Response {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (form != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                connection.outputStream.use { it.write(form.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val body = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            return Response(code, body, connection.getHeaderField("Location"))
        } finally {
            connection.disconnect()
        }
    }

    fun fail(response: Response): Nothing = throw IOException("HTTP ${response.code}: ${response.body}")
}
