package testsupport

import com.norronia.mall.base.AppApi
import com.norronia.mall.base.AppRepositoryImpl
import com.norronia.mall.base.KakaoApiService
import localserver.LocalServer
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.file.Paths

/** The stand-in server (stubs/localserver) for the tests, and the app's repository wired to it. */
object Shop {
    val server: LocalServer by lazy { LocalServer(Paths.get("../../stubs/localserver/shop-data.json")).start(0) }

    fun repository(): AppRepositoryImpl {
        val retrofit = Retrofit.Builder().baseUrl(server.url() + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dongmall", 0)
        return AppRepositoryImpl(prefs, retrofit.create(AppApi::class.java), retrofit.create(KakaoApiService::class.java))
    }
}
