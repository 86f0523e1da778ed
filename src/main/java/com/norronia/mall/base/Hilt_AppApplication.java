package com.norronia.mall.base;

import managers.ComponentManager;
import managers.ComponentSupplier;

import modules.ApplicationContextModule;

import generated.GeneratedComponentManager;

import android.app.Application;

public abstract class Hilt_AppApplication extends Application implements GeneratedComponentManager {
  /**
   * The supplier builds the singleton component with this application as the application context.
   */
  private final ComponentManager componentManager =
      new ComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_AppApplication.this))
              .build();
        }
      });

  public final ComponentManager getComponentManager() {
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  public void hiltInternalInject() {
    // The flag turns repeat calls into no-ops, so the application's fields are injected exactly
    // once.
    if (!injected) {
      injected = true;
      ((AppApplication_GeneratedInjector) generatedComponent()).injectAppApplication((AppApplication)this);
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so a subclass that calls super first already sees
    // its fields set.
    hiltInternalInject();
    super.onCreate();
  }
}
