/*
 * Injection hook for AppApplication, implemented by SingletonC and called from
 * Hilt_AppApplication.
 */
package com.norronia.mall.base;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
