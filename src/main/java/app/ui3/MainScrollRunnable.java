/*
 * Starts a slide animation for MainActivity as a coroutine in the activity's lifecycle scope, so
 * it is cancelled when the activity is destroyed. Mode 0 runs MainSlideCoroutine, and any other
 * mode runs HeaderSlideAnimation; both get the same scroll ratio.
 */
package app.ui3;

import androidx.lifecycle.LifecycleOwnerKt;

import com.norronia.mall.view.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MainScrollRunnable implements Runnable {
    public final float scrollRatio;
    public final MainActivity activity;
    public final int mode;

    public MainScrollRunnable(MainActivity activity, float scrollRatio, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.scrollRatio = scrollRatio;
    }

    public final void run() {
        float scrollRatio = this.scrollRatio;
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainSlideCoroutine(activity, scrollRatio, null));
                return;
            default:
                // The lambda ignores its scope and passes the coroutine's continuation straight to
                // run, so the animation suspends inside this launched job.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HeaderSlideAnimation(activity, scrollRatio).run(continuation));
                return;
        }
    }
}
