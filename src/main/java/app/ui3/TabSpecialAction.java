/*
 * Runnable for TabSpecialActivity that picks one UI step by integer code, so it can serve as a
 * posted task or an animation end action. Codes 0 and 1 slide the bottom banner in or out over 300
 * ms and chain codes 3 and 4 to settle it afterwards. Code 2 launches TabSpecialRefreshCoroutine,
 * and any other code launches TabShakeAnimationJob, both on the activity's lifecycle scope.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.TabSpecialActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TabSpecialAction implements Runnable {
    public final int action;
    public final TabSpecialActivity activity;

    public TabSpecialAction(TabSpecialActivity tabSpecialActivity, int i) {
        this.action = i;
        this.activity = tabSpecialActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        TabSpecialActivity tabSpecialActivity = this.activity;
        switch (i) {
            case 0:
                // Runs only from GONE. The banner is placed one height below its resting spot,
                // made visible, and animated to 0, and code 3 resets translationY to 0 when the
                // animation ends.
                if (tabSpecialActivity.getBinding().bottomBanner.root.getVisibility() == View.GONE) {
                    tabSpecialActivity.getBinding().bottomBanner.root.setTranslationY(tabSpecialActivity.getBinding().bottomBanner.root.getHeight());
                    tabSpecialActivity.getBinding().bottomBanner.root.setVisibility(View.VISIBLE);
                    tabSpecialActivity.getBinding().bottomBanner.root.animate().translationY(0.0f).setDuration(300L).withEndAction(new TabSpecialAction(tabSpecialActivity, 3));
                    return;
                }
                break;
            case 1:
                // Only a visible banner slides down by its own height. Code 4 then sets it GONE,
                // which is the state case 0 needs before it can show the banner again.
                if (tabSpecialActivity.getBinding().bottomBanner.root.getVisibility() == View.VISIBLE) {
                    tabSpecialActivity.getBinding().bottomBanner.root.animate().translationY(tabSpecialActivity.getBinding().bottomBanner.root.getHeight()).setDuration(300L).withEndAction(new TabSpecialAction(tabSpecialActivity, 4));
                    return;
                }
                break;
            case 2:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(tabSpecialActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TabSpecialRefreshCoroutine(tabSpecialActivity, null));
                return;
            case 3:
                tabSpecialActivity.getBinding().bottomBanner.root.setTranslationY(0.0f);
                return;
            case 4:
                tabSpecialActivity.getBinding().bottomBanner.root.setVisibility(View.GONE);
                return;
            default:
                // Reached by every code other than 0 to 4, including negative values.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(tabSpecialActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TabShakeAnimationJob(tabSpecialActivity).run(continuation));
                return;
        }
    }
}
