/*
 * Single-method interface through which a SubActivity instance is passed to an implementer.
 */
package app.ui3;

import com.norronia.mall.view.SubActivity;

public interface SubActivityInjector {
    void injectSubActivity(SubActivity subActivity);
}
