package di

import com.norronia.mall.base.log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added to every request of the shared OkHttpClient (shop API and Kakao API): logs each call
 * and its status.
 */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        log("API ${request.method} ${request.url}")
        val response = chain.proceed(request)
        log("API ${response.code} ${request.url}")
        return response
    }
}
