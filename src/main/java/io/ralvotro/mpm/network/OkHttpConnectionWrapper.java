/*
 * Adds an application interceptor to an OkHttp builder that times each request and passes it to
 * CollectorManager as HttpData. Timing runs from the interceptor call until chain.proceed returns.
 * The record is made in a finally block, so calls that throw are collected too.
 */
package io.ralvotro.mpm.network;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.http.HttpData;
import io.ralvotro.mpm.IMQAMpmAgent;
import io.ralvotro.mpm.collector.CollectorManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Traces the requests of an OkHttp client: each call is timed from sending to the response
 * headers and collected as a "request" entry (status -1 when the call failed).
 */
public class OkHttpConnectionWrapper {

    public static OkHttpClient.Builder wrap(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                long startTime = System.currentTimeMillis();
                // Stays -1 if proceed throws, which is the status recorded for a failed call.
                int status = -1;
                try {
                    Response response = chain.proceed(request);
                    status = response.code();
                    return response;
                } finally {
                    record(request, status, startTime, System.currentTimeMillis());
                }
            }
        });
    }

    private static void record(Request request, int status, long startTime, long endTime) {
        HttpUrl url = request.url();
        // Skipped when the agent is not running or the full URL string matches the configured
        // blacklist.
        if (!IMQAMpmAgent.isRunning() || CoreContext.getInstance().getOption().getURLBlacklist().isFilteredURL(url.toString())) {
            return;
        }
        // HttpUrl.port gives the scheme's default when the URL names none, for example 443 for
        // https.
        CollectorManager.getInstance().collectHttp(new HttpData(startTime, endTime, url.host(), status,
                url.encodedPath(), request.method(), url.scheme(), url.port()));
    }
}
