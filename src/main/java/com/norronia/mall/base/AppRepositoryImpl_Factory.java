/*
 * Creates AppRepositoryImpl objects from three providers. get() pulls a SharedPreferences, an
 * AppApi and an API service from them, then passes the three values to the constructor through
 * newInstance.
 */
package com.norronia.mall.base;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class AppRepositoryImpl_Factory implements Provider {
  private final Provider sharedPreferenceProvider;

  private final Provider apiProvider;

  private final Provider kakaoApiProvider;

  public AppRepositoryImpl_Factory(Provider sharedPreferenceProvider,
      Provider apiProvider, Provider kakaoApiProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.apiProvider = apiProvider;
    this.kakaoApiProvider = kakaoApiProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // Every call asks each provider again, so whether instances are shared depends on those
    // providers. The casts throw ClassCastException if a provider yields some other type.
    return newInstance((SharedPreferences) sharedPreferenceProvider.get(), (AppApi) apiProvider.get(),
        (KakaoApiService) kakaoApiProvider.get());
  }

  public static AppRepositoryImpl_Factory create(
      Provider sharedPreferenceProvider, Provider apiProvider,
      Provider kakaoApiProvider) {
    return new AppRepositoryImpl_Factory(sharedPreferenceProvider, apiProvider, kakaoApiProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all three dependencies.
   */
  public static AppRepositoryImpl newInstance(SharedPreferences sharedPreference, AppApi api,
      KakaoApiService kakaoApi) {
    return new AppRepositoryImpl(sharedPreference, api, kakaoApi);
  }
}
