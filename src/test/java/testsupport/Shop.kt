package testsupport

import com.norronia.mall.base.AppApi
import com.norronia.mall.base.AppRepositoryImpl
import com.norronia.mall.base.KakaoApiService
import localserver.LocalServer
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.file.Paths

/**
 * The stand-in server (stubs/localserver) for the tests, on the port the build reserved and gave the app as its
 * server setting (mall.server.url), and the app's repository wired to it.
 */
object Shop {
    val server: LocalServer by lazy { LocalServer(Paths.get("../../stubs/localserver/shop-data.json")).start(Integer.getInteger("mall.test.port", 0)) }

    fun repository(): AppRepositoryImpl {
        val retrofit = Retrofit.Builder().baseUrl(server.url() + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dongmall", 0)
        return AppRepositoryImpl(prefs, retrofit.create(AppApi::class.java), retrofit.create(KakaoApiService::class.java))
    }

    /** Runs the main looper (where viewModelScope resumes) until [done] holds, for at most five seconds. */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Stores a signed-in member in the app's preferences, as the log-in page leaves them. */
    fun signIn(userID: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("dongmall", 0).edit()
            .putBoolean("is_login", true).putString("user_id", userID).apply()
    }
}
