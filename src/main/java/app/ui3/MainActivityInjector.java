package app.ui3;

import com.norronia.mall.view.MainActivity;

/**
 * Implemented by the generatedComponent(); ActivityInjectListener calls it once per instance.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
