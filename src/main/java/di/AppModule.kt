package di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 앱 전역 의존성 모듈. Its bindings (SharedPreferences "dongmall", the OkHttpClient with
 * AppInterceptor, the Retrofit services AppApi and KakaoApiService, and the one AppRepository)
 * are written out in DaggerAppApplication_HiltComponents_SingletonC.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule
