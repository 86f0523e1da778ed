/*
 * Declares one method that takes a SpecialActivity to inject into.
 */
package app.ui3;

import com.norronia.mall.view.SpecialActivity;

public interface SpecialActivityInjector {
    void injectSpecialActivity(SpecialActivity specialActivity);
}
