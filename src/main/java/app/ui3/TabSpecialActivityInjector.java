/*
 * Declares the injection entry point that ActivityInjectListener calls for a TabSpecialActivity.
 */
package app.ui3;

import com.norronia.mall.view.TabSpecialActivity;

public interface TabSpecialActivityInjector {
    void injectTabSpecialActivity(TabSpecialActivity tabSpecialActivity);
}
