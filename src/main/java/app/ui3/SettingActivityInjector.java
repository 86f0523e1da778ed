/*
 * Declares the injection entry point that ActivityInjectListener calls for a SettingActivity.
 */
package app.ui3;

import com.norronia.mall.view.SettingActivity;

public interface SettingActivityInjector {
    void injectSettingActivity(SettingActivity settingActivity);
}
