/*
 * Base Application that owns the app's singleton component and injects AppApplication on startup.
 * onCreate calls hiltInternalInject, which gets the component from the manager, casts it to
 * AppApplication_GeneratedInjector and injects this instance. The cast to AppApplication means the
 * concrete subclass has to be AppApplication.
 */
package com.norronia.mall.base;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Application;

public abstract class Hilt_AppApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier builds SingletonC and hands it an ApplicationContextModule wrapping this
   * Application as its context.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_AppApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public ApplicationComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  public void hiltInternalInject() {
    // The flag makes injection run only once, even if hiltInternalInject is called again.
    if (!injected) {
      injected = true;
      ((AppApplication_GeneratedInjector) generatedComponent()).injectAppApplication((AppApplication)this);
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before Application.onCreate, so the injected fields are set by the time the
    // superclass start-up proceeds.
    hiltInternalInject();
    super.onCreate();
  }
}
