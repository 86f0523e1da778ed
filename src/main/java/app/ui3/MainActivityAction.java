/*
 * Runnable that performs one of several MainActivity UI steps, chosen by an integer code, so one
 * class can serve as a posted task or an animation end action. Codes 0, 1 and 7 run the same
 * finish-loading sequence. Codes 2 and 4 slide the bottom banner out or in over 300 ms and chain a
 * new instance with code 8 or 5 to settle it when the animation ends. Codes 3 and 6 launch
 * coroutines on the activity's lifecycle scope, and any other code hides the bottom banner.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.MainActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MainActivityAction implements Runnable {
    /**
     * Picks the branch in run. Values outside 0 to 7 fall to the default branch, which is how the
     * end action with code 8 sets the banner GONE.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.getBinding().loadingView.setVisibility(View.GONE);
                activity.loadInitialData();
                // A pending lastDate is used only once. After moveUrl receives it, it is cleared
                // and isLoggedIn is reset to false, so a later run takes no navigation. A null or
                // empty lastDate skips the step.
                if (activity.getViewModel().lastDate != null && activity.getViewModel().lastDate.length() != 0) {
                    activity.moveUrl(activity.getViewModel().lastDate);
                    activity.getViewModel().lastDate = "";
                    activity.getViewModel().isLoggedIn = false;
                    return;
                }
                break;
            case 1:
                activity.getBinding().loadingView.setVisibility(View.GONE);
                activity.loadInitialData();
                if (activity.getViewModel().lastDate != null && activity.getViewModel().lastDate.length() != 0) {
                    activity.moveUrl(activity.getViewModel().lastDate);
                    activity.getViewModel().lastDate = "";
                    activity.getViewModel().isLoggedIn = false;
                    return;
                }
                break;
            case 2:
                // Only a visible banner is slid out, downward by its own height; code 8 then sets
                // it GONE. A banner that is not VISIBLE is left untouched.
                if (activity.getBinding().bottomBanner.root.getVisibility() == View.VISIBLE) {
                    activity.getBinding().bottomBanner.root.animate().translationY(activity.getBinding().bottomBanner.root.getHeight()).setDuration(300L).withEndAction(new MainActivityAction(activity, 8));
                    return;
                }
                break;
            case 3:
                // Launching on the lifecycle scope ties the coroutine to the activity's lifecycle,
                // so it is cancelled when that scope ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainBannerCoroutine(activity, null));
                return;
            case 4:
                // Runs only from GONE. The banner is placed one height below its resting spot,
                // made visible, and animated to 0, and code 5 pins translationY to 0 at the end.
                if (activity.getBinding().bottomBanner.root.getVisibility() == View.GONE) {
                    activity.getBinding().bottomBanner.root.setTranslationY(activity.getBinding().bottomBanner.root.getHeight());
                    activity.getBinding().bottomBanner.root.setVisibility(View.VISIBLE);
                    activity.getBinding().bottomBanner.root.animate().translationY(0.0f).setDuration(300L).withEndAction(new MainActivityAction(activity, 5));
                    return;
                }
                break;
            case 5:
                activity.getBinding().bottomBanner.root.setTranslationY(0.0f);
                return;
            case 6:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainRefreshCoroutine(activity, null));
                return;
            case 7:
                activity.getBinding().loadingView.setVisibility(View.GONE);
                activity.loadInitialData();
                if (activity.getViewModel().lastDate != null && activity.getViewModel().lastDate.length() != 0) {
                    activity.moveUrl(activity.getViewModel().lastDate);
                    activity.getViewModel().lastDate = "";
                    activity.getViewModel().isLoggedIn = false;
                    return;
                }
                break;
            default:
                activity.getBinding().bottomBanner.root.setVisibility(View.GONE);
                return;
        }
    }
}
