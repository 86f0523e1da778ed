/*
 * Declares one method that takes a LoginActivity to inject into.
 */
package app.ui3;

import com.norronia.mall.view.LoginActivity;

public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
