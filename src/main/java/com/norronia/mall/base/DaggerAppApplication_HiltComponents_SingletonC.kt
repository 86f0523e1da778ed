/*
 * Wires the app's object graph as a Hilt component tree: a singleton component lazily builds
 * shared preferences, one OkHttp client, two Retrofit instances with their API interfaces, and the
 * repository that every ViewModel receives. Child components for retained-activity, activity,
 * fragment, view, ViewModel and service scopes keep references to their parents and are created
 * through builders that require their Android object before build(). Singleton bindings are
 * SwitchingProvider ids wrapped in DoubleCheck, so the first get() constructs the object and later
 * calls reuse it. Resolving the repository pulls in preferences, the base API and the Kakao API,
 * which in turn pull in the Retrofit instances and the shared client.
 */
package com.norronia.mall.base

import okhttp3.OkHttpClient
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory
import di.AppInterceptor
import di.AppModule
import retrofit2.Retrofit

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.norronia.mall.view.DLiveActivity
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.DeliveryNotiActivity
import com.norronia.mall.view.LoginActivity
import com.norronia.mall.view.MainActivity
import com.norronia.mall.view.NotificationActivity
import com.norronia.mall.view.PhotoReviewDetailActivity
import com.norronia.mall.view.PhotoReviewListActivity
import com.norronia.mall.view.ProductActivity
import com.norronia.mall.view.RefundNotiActivity
import com.norronia.mall.view.SettingActivity
import com.norronia.mall.view.SpecialActivity
import com.norronia.mall.view.SubActivity
import com.norronia.mall.view.TabSpecialActivity
import com.norronia.mall.viewmodel.LoginViewModel
import com.norronia.mall.viewmodel.MainViewModel
import com.norronia.mall.viewmodel.NotificationViewModel
import com.norronia.mall.viewmodel.SettingViewModel
import com.norronia.mall.viewmodel.SpecialViewModel
import com.norronia.mall.viewmodel.SubViewModel

import com.google.gson.Gson

import io.ralvotro.mpm.network.OkHttpConnectionWrapper

import java.util.concurrent.TimeUnit

/**
 * Holder class whose private constructor allows no instance; the only entry point is builder(),
 * and all component types below are nested here.
 */
class DaggerAppApplication_HiltComponents_SingletonC private constructor() {
  public companion object {
    @JvmStatic
    public fun builder(): Builder = Builder()
  }

  /**
   * Modules can be set in any order; nothing is built until build() is called.
   */
  public class Builder internal constructor() {
    private var appModule: AppModule? = null

    private var applicationContextModule: ApplicationContextModule? = null

    public fun appModule(appModule: AppModule): Builder = this.apply {
      this.appModule = appModule
    }

    public fun applicationContextModule(applicationContextModule: ApplicationContextModule):
        Builder = this.apply {
      this.applicationContextModule = applicationContextModule
    }

    /**
     * AppModule falls back to a fresh default instance, but ApplicationContextModule has no
     * default, so checkBuilderRequirement throws if it was never supplied.
     */
    public fun build(): AppApplication_HiltComponents.SingletonC {
      if(appModule == null) {
        this.appModule = AppModule()
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
      // Both !! operators cannot fail here, because the lines above either assigned appModule or
      // threw for a missing context module.
      return DaggerAppApplication_HiltComponents_SingletonC.SingletonCImpl(appModule!!,
          applicationContextModule!!)
    }

    @Deprecated("This module is not used by the component.")
    public fun
        hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(fragmentGetContextFixModule:
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule): Builder {
      throw NullPointerException()
    }
  }

  /**
   * Root component for the app's lifetime. Its provider fields only store references and construct
   * nothing, so no binding is built until some get() call reaches it.
   */
  class SingletonCImpl internal constructor(
    private val appModule: AppModule,
    private val applicationContextModule: ApplicationContextModule
  ) : AppApplication_HiltComponents.SingletonC() {
    /**
     * Handed to every SwitchingProvider so that a provider can call sibling providers on the same
     * component.
     */
    private val singletonCImpl: SingletonCImpl = this

    /**
     * Each field's id picks a branch in SwitchingProvider.get, and ids do not follow field order:
     * this field is id 1 and the repository is id 0. Changing an id without changing its branch
     * makes the field return a different type.
     */
    private val provideSharedPreferenceProvider: Provider<SharedPreferences> =
        DoubleCheck.provider(SwitchingProvider<SharedPreferences>(singletonCImpl, 1))

    /**
     * One client serves both Retrofit instances, ids 3 and 6. DoubleCheck makes both share the
     * same connection pool, timeouts and interceptor.
     */
    private val provideOKHttpClientProvider: Provider<OkHttpClient> =
        DoubleCheck.provider(SwitchingProvider<OkHttpClient>(singletonCImpl, 4))

    private val provideBaseRetrofitProvider: Provider<Retrofit> =
        DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 3))

    private val provideBaseApiProvider: Provider<AppApi> =
        DoubleCheck.provider(SwitchingProvider<AppApi>(singletonCImpl, 2))

    /**
     * Second Retrofit instance. It differs from provideBaseRetrofitProvider only in its base URL.
     */
    private val provideKaKaoApiRetrofitProvider: Provider<Retrofit> =
        DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 6))

    private val provideKakaoApiProvider: Provider<KakaoApiService> =
        DoubleCheck.provider(SwitchingProvider<KakaoApiService>(singletonCImpl, 5))

    /**
     * Not wrapped, so each get() would build a new AppRepositoryImpl. Only
     * bindAppRepositoryProvider reads it, and that field caches the result.
     */
    private val appRepositoryImplProvider: Provider<AppRepositoryImpl> =
        SwitchingProvider<AppRepositoryImpl>(singletonCImpl, 0)

    /**
     * Must be declared after appRepositoryImplProvider, because Kotlin rejects reading a property
     * before its declaration. The unchecked cast only changes the generic type, and DoubleCheck
     * makes all ViewModels share one repository.
     */
    internal val bindAppRepositoryProvider: Provider<AppRepository> =
        DoubleCheck.provider(appRepositoryImplProvider as Provider<AppRepository>)

    /**
     * Left empty because nothing is field-injected into the application object.
     */
    override fun injectAppApplication(appApplication: AppApplication): Unit {
    }

    /**
     * No value is contributed for this flag, so an empty set is returned.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        emptySet<Boolean>()

    /**
     * Each call returns a new builder bound to this singleton, so every retained scope shares the
     * same singleton bindings.
     */
    public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    public override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceCBuilder(singletonCImpl)

    // Creates the singleton binding selected by id.
    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val id: Int
    ) : Provider<T> {
      // Dependencies are fetched through other providers' get(), which forms a chain. Id 0 needs
      // ids 1, 2 and 5; id 2 needs 3, which needs 4; id 5 needs 6, which also needs 4. The first
      // repository request therefore builds the client once and both Retrofit instances from it.
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        when (id) {
          0 -> {
            // Argument order is preferences, base API, Kakao API. It must match the
            // AppRepositoryImpl constructor.
            return AppRepositoryImpl(
                singletonCImpl.provideSharedPreferenceProvider.get(), singletonCImpl.provideBaseApiProvider.get(), singletonCImpl.provideKakaoApiProvider.get()) as T
          }
          1 -> {
            // If the context module yields null, the next check turns that into an NPE with a
            // descriptive message instead of failing later inside getSharedPreferences.
            val context: Context? = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            if (context == null) {
              throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            // MODE_PRIVATE limits the file to this app. The name string selects the backing file,
            // so changing it makes earlier stored values unreachable.
            val sharedPreferences = context.getSharedPreferences("dongmall", Context.MODE_PRIVATE)
            return sharedPreferences as T
          }
          2 -> {
            val retrofit = singletonCImpl.provideBaseRetrofitProvider.get()
            // Retrofit.create returns a proxy implementing the AppApi interface on top of the base
            // Retrofit instance. It fails if AppApi is not an interface.
            return retrofit.create(AppApi::class.java) as T
          }
          3 -> {
            val okHttpClient = singletonCImpl.provideOKHttpClientProvider.get()
            val builder = Retrofit.Builder()
            // A default Gson is created per Retrofit instance, so both instances parse JSON the
            // same way but share no Gson object.
            val gson = Gson()
            val converterFactory = GsonConverterFactory.create(gson)
            builder.addConverterFactory(converterFactory)
            builder.client(okHttpClient)
            // Retrofit's baseUrl rejects a URL whose path does not end in a slash, which would
            // fail the first repository request.
            builder.baseUrl(Const.BASE_URL)
            return builder.build() as T
          }
          4 -> {
            // Timeouts and the interceptor are set on the builder returned by wrap, so they apply
            // to whatever builder it hands back.
            val builder = OkHttpConnectionWrapper.wrap(OkHttpClient.Builder())
            val unit = TimeUnit.SECONDS
            // Connect, read and write each get their own 30-second limit. For example, a slow
            // response can wait up to 30 s after a connection that itself took up to 30 s.
            builder.connectTimeout(30L, unit)
            builder.readTimeout(30L, unit)
            builder.writeTimeout(30L, unit)
            // Added as an application interceptor, so it runs once per call on requests to both
            // base URLs.
            builder.addInterceptor(AppInterceptor())
            return builder.build() as T
          }
          5 -> {
            val retrofit = singletonCImpl.provideKaKaoApiRetrofitProvider.get()
            // Same pattern as id 2, but on the Retrofit instance for KAKAO_API_URL.
            return retrofit.create(KakaoApiService::class.java) as T
          }
          6 -> {
            val okHttpClient = singletonCImpl.provideOKHttpClientProvider.get()
            val builder = Retrofit.Builder()
            val gson = Gson()
            val converterFactory = GsonConverterFactory.create(gson)
            builder.addConverterFactory(converterFactory)
            builder.client(okHttpClient)
            // This base URL is the only difference from the id 3 branch.
            builder.baseUrl(Const.KAKAO_API_URL)
            return builder.build() as T
          }
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * One instance per retained-activity scope. It holds the retained lifecycle and is the parent
   * for activity and ViewModel components.
   */
  class ActivityRetainedCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl
  ) : AppApplication_HiltComponents.ActivityRetainedC() {
    private val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * DoubleCheck makes every lookup in this component return the same RetainedLifecycleImpl.
     */
    private val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl,
        activityRetainedCImpl, 0))

    public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        provideActivityRetainedLifecycleProvider.get()

    /**
     * A new builder is made per call, and each activity component built from it shares this
     * retained component.
     */
    public override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val id: Int
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        when (id) {
          0 -> {
            return RetainedLifecycleImpl() as T
          }
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Unlike the singleton bindings, the ViewModel providers below are not wrapped in DoubleCheck.
   * Each get() creates a new ViewModel, yet every one receives the same cached repository.
   */
  class ViewModelCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    savedStateHandleParam: SavedStateHandle,
    viewModelLifecycleParam: ViewModelLifecycle
  ) : AppApplication_HiltComponents.ViewModelC() {
    private val viewModelCImpl: ViewModelCImpl = this

    /**
     * Ids 0 to 5 follow the order of these fields and must match the branches in this class's
     * SwitchingProvider.
     */
    private val loginViewModelProvider: Provider<LoginViewModel> =
        SwitchingProvider<LoginViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0)

    private val mainViewModelProvider: Provider<MainViewModel> =
        SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1)

    private val notificationViewModelProvider: Provider<NotificationViewModel> =
        SwitchingProvider<NotificationViewModel>(singletonCImpl, activityRetainedCImpl,
        viewModelCImpl, 2)

    private val settingViewModelProvider: Provider<SettingViewModel> =
        SwitchingProvider<SettingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3)

    private val specialViewModelProvider: Provider<SpecialViewModel> =
        SwitchingProvider<SpecialViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4)

    private val subViewModelProvider: Provider<SubViewModel> =
        SwitchingProvider<SubViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5)

    /**
     * Keys are fully qualified class-name strings, and LazyClassKeyMap matches Class lookups
     * against these names. Moving or renaming a ViewModel therefore needs its string updated here
     * and in getViewModelKeys.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
      // The 6 here must equal the number of put calls. Adding a ViewModel means raising it.
      val mapBuilder = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(6)
      mapBuilder.put("com.norronia.mall.viewmodel.LoginViewModel", loginViewModelProvider as Provider<ViewModel>)
      mapBuilder.put("com.norronia.mall.viewmodel.MainViewModel", mainViewModelProvider as Provider<ViewModel>)
      mapBuilder.put("com.norronia.mall.viewmodel.NotificationViewModel", notificationViewModelProvider as Provider<ViewModel>)
      mapBuilder.put("com.norronia.mall.viewmodel.SettingViewModel", settingViewModelProvider as Provider<ViewModel>)
      mapBuilder.put("com.norronia.mall.viewmodel.SpecialViewModel", specialViewModelProvider as Provider<ViewModel>)
      mapBuilder.put("com.norronia.mall.viewmodel.SubViewModel", subViewModelProvider as Provider<ViewModel>)
      return LazyClassKeyMap.of(mapBuilder.build())
    }

    /**
     * No ViewModel takes assisted parameters, so the assisted map is empty.
     */
    public override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val viewModelCImpl: ViewModelCImpl,
      private val id: Int
    ) : Provider<T> {
      // Each branch passes bindAppRepositoryProvider.get(), so all six ViewModel types hold one
      // shared repository instance.
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        when (id) {
          0 -> {
            return LoginViewModel(singletonCImpl.bindAppRepositoryProvider.get()) as T
          }
          1 -> {
            return MainViewModel(singletonCImpl.bindAppRepositoryProvider.get()) as T
          }
          2 -> {
            return NotificationViewModel(singletonCImpl.bindAppRepositoryProvider.get()) as T
          }
          3 -> {
            return SettingViewModel(singletonCImpl.bindAppRepositoryProvider.get()) as T
          }
          4 -> {
            return SpecialViewModel(singletonCImpl.bindAppRepositoryProvider.get()) as T
          }
          5 -> {
            return SubViewModel(singletonCImpl.bindAppRepositoryProvider.get()) as T
          }
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Per-activity component. It supplies the ViewModel factory and the builders for fragment and
   * view components.
   */
  class ActivityCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    activity: Activity
  ) : AppApplication_HiltComponents.ActivityC() {
    private val activityCImpl: ActivityCImpl = this

    /**
     * This and the other inject methods are empty because none of these activities has injected
     * fields.
     */
    public override fun injectDLiveActivity(dLiveActivity: DLiveActivity): Unit {
    }

    public override fun injectDealProductActivity(dealProductActivity: DealProductActivity): Unit {
    }

    public override fun injectDeliveryNotiActivity(deliveryNotiActivity: DeliveryNotiActivity):
        Unit {
    }

    public override fun injectLoginActivity(loginActivity: LoginActivity): Unit {
    }

    public override fun injectMainActivity(mainActivity: MainActivity): Unit {
    }

    public override fun injectNotificationActivity(notificationActivity: NotificationActivity):
        Unit {
    }

    public override fun injectPhotoReviewDetailActivity(photoReviewDetailActivity:
        PhotoReviewDetailActivity): Unit {
    }

    public override fun injectPhotoReviewListActivity(photoReviewListActivity:
        PhotoReviewListActivity): Unit {
    }

    public override fun injectProductActivity(productActivity: ProductActivity): Unit {
    }

    public override fun injectRefundNotiActivity(refundNotiActivity: RefundNotiActivity): Unit {
    }

    public override fun injectSettingActivity(settingActivity: SettingActivity): Unit {
    }

    public override fun injectSpecialActivity(specialActivity: SpecialActivity): Unit {
    }

    public override fun injectSubActivity(subActivity: SubActivity): Unit {
    }

    public override fun injectTabSpecialActivity(tabSpecialActivity: TabSpecialActivity): Unit {
    }

    /**
     * Must list exactly the names used in getHiltViewModelMap. A ViewModel missing here will not
     * be handled by the Hilt factory.
     */
    public override fun getViewModelKeys(): Set<String> = setOf<String>("com.norronia.mall.viewmodel.LoginViewModel",
        "com.norronia.mall.viewmodel.MainViewModel", "com.norronia.mall.viewmodel.NotificationViewModel",
        "com.norronia.mall.viewmodel.SettingViewModel", "com.norronia.mall.viewmodel.SpecialViewModel",
        "com.norronia.mall.viewmodel.SubViewModel")

    public override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * A new factory is built on each call. It maps every key to true and holds a
     * ViewModelCBuilder, so a fresh ViewModel component is built for each ViewModel request.
     */
    public override fun getHiltInternalFactoryFactory(): InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        LazyClassKeyMap.of(getViewModelKeys().associateWith { true }), ViewModelCBuilder(singletonCImpl,
        activityRetainedCImpl))

    public override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    public override fun viewComponentBuilder(): ViewComponentBuilder =
        ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
  }

  class FragmentCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    fragment: Fragment
  ) : AppApplication_HiltComponents.FragmentC() {
    private val fragmentCImpl: FragmentCImpl = this

    /**
     * Fragments reuse their activity's factory, so they see the same six ViewModel types.
     */
    public override fun getHiltInternalFactoryFactory(): InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    /**
     * The new builder carries this fragment component, so views built from it are tied to this
     * fragment.
     */
    public override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl)
  }

  /**
   * Per-view component under a fragment. It exposes no bindings.
   */
  class ViewWithFragmentCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl,
    view: View
  ) : AppApplication_HiltComponents.ViewWithFragmentC() {
    private val viewWithFragmentCImpl: ViewWithFragmentCImpl = this
  }

  /**
   * Per-view component under an activity. It exposes no bindings.
   */
  class ViewCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    view: View
  ) : AppApplication_HiltComponents.ViewC() {
    private val viewCImpl: ViewCImpl = this
  }

  class ActivityCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl
  ) : AppApplication_HiltComponents.ActivityC.Builder {
    private var activity: Activity? = null

    /**
     * Kotlin's checkNotNull throws IllegalStateException on null.
     */
    public override fun activity(activity: Activity): ActivityCBuilder = this.apply {
      this.activity = checkNotNull(activity)
    }

    public override fun build(): AppApplication_HiltComponents.ActivityC {
      // Throws if activity() was never called before build().
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.ActivityCImpl(singletonCImpl,
          activityRetainedCImpl, activity!!)
    }
  }

  class ActivityRetainedCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl
  ) : AppApplication_HiltComponents.ActivityRetainedC.Builder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * checkNotNull rejects null here, so build() can fail only when this setter was never called.
     */
    public override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
        ActivityRetainedCBuilder = this.apply {
      this.savedStateHandleHolder = checkNotNull(savedStateHandleHolder)
    }

    public override fun build(): AppApplication_HiltComponents.ActivityRetainedC {
      // Building requires the holder to have been set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.ActivityRetainedCImpl(singletonCImpl)
    }
  }

  /**
   * Per-service component. It exposes no bindings, but it still reaches the singleton through its
   * stored reference.
   */
  class ServiceCImpl internal constructor(
    private val singletonCImpl: SingletonCImpl,
    service: Service
  ) : AppApplication_HiltComponents.ServiceC() {
    private val serviceCImpl: ServiceCImpl = this
  }

  class ServiceCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl
  ) : AppApplication_HiltComponents.ServiceC.Builder {
    private var service: Service? = null

    /**
     * checkNotNull rejects null here, so build() can fail only when this setter was never called.
     */
    public override fun service(service: Service): ServiceCBuilder = this.apply {
      this.service = checkNotNull(service)
    }

    public override fun build(): AppApplication_HiltComponents.ServiceC {
      // Throws if service() was never called, and only then is ServiceCImpl constructed.
      Preconditions.checkBuilderRequirement(service, Service::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.ServiceCImpl(singletonCImpl,
          service!!)
    }
  }

  /**
   * Both setters must be called before build(). The factory from getHiltInternalFactoryFactory
   * uses this builder to create one component per ViewModel.
   */
  class ViewModelCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl
  ) : AppApplication_HiltComponents.ViewModelC.Builder {
    private var savedStateHandle: SavedStateHandle? = null

    private var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * checkNotNull rejects null here, so build() can fail only when this setter was never called.
     */
    public override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelCBuilder = this.apply {
      this.savedStateHandle = checkNotNull(savedStateHandle)
    }

    public override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
        ViewModelCBuilder = this.apply {
      this.viewModelLifecycle = checkNotNull(viewModelLifecycle)
    }

    /**
     * The two requirements are checked one after the other, so a missing SavedStateHandle is
     * reported even if the lifecycle is also missing.
     */
    public override fun build(): AppApplication_HiltComponents.ViewModelC {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.ViewModelCImpl(singletonCImpl,
          activityRetainedCImpl, savedStateHandle!!, viewModelLifecycle!!)
    }
  }

  class ViewCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl
  ) : AppApplication_HiltComponents.ViewC.Builder {
    private var view: View? = null

    /**
     * checkNotNull rejects null here, so build() can fail only when this setter was never called.
     */
    public override fun view(view: View): ViewCBuilder = this.apply {
      this.view = checkNotNull(view)
    }

    public override fun build(): AppApplication_HiltComponents.ViewC {
      // Throws if view() was never called.
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.ViewCImpl(singletonCImpl,
          activityRetainedCImpl, activityCImpl, view!!)
    }
  }

  class ViewWithFragmentCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl
  ) : AppApplication_HiltComponents.ViewWithFragmentC.Builder {
    private var view: View? = null

    public override fun view(view: View): ViewWithFragmentCBuilder = this.apply {
      this.view = view
    }

    public override fun build(): AppApplication_HiltComponents.ViewWithFragmentC {
      // Throws when view() was never called, and also when it was given null.
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.ViewWithFragmentCImpl(singletonCImpl,
          activityRetainedCImpl, activityCImpl, fragmentCImpl, view!!)
    }
  }

  class FragmentCBuilder internal constructor(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl
  ) : AppApplication_HiltComponents.FragmentC.Builder {
    private var fragment: Fragment? = null

    /**
     * checkNotNull rejects null here, so build() can fail only when this setter was never called.
     */
    public override fun fragment(fragment: Fragment): FragmentCBuilder = this.apply {
      this.fragment = checkNotNull(fragment)
    }

    public override fun build(): AppApplication_HiltComponents.FragmentC {
      // Throws if fragment() was never called, so a fragment component always refers to a real
      // fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return DaggerAppApplication_HiltComponents_SingletonC.FragmentCImpl(singletonCImpl,
          activityRetainedCImpl, activityCImpl, fragment!!)
    }
  }
}
