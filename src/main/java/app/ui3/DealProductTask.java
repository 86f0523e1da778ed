/*
 * Runnable that performs one deal-product screen action, picked by kind, on the
 * DealProductActivity it holds. Kinds 0 to 4 act directly: a back press, a reload of the current
 * web page, and two scroll jumps to recorded section offsets. Kinds 5 and 6 launch a coroutine in
 * the activity's lifecycle scope. Kinds 2, 7, 8 and any other value create a new kind-5 task and
 * pass it to runOnUiThread.
 */
package app.ui3;

import androidx.core.widget.NestedScrollView;

import com.norronia.mall.view.DealProductActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DealProductTask implements Runnable {
    public final int kind;
    public final DealProductActivity activity;

    public DealProductTask(DealProductActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DealProductActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.backPressedCallback.handleOnBackPressed();
                return;
            case 1:
                {
                    // getUrl returns null when no page has loaded. In that case nothing is
                    // reloaded and isPageLoaded keeps its value.
                    String url = activity.getBinding().webView.getUrl();
                    if (url != null) {
                        // isPageLoaded is cleared before loadPage is called, so it is already
                        // false when the new load starts.
                        activity.getViewModel().isPageLoaded = false;
                        activity.loadPage(url);
                    }
                    return;
                }
            case 2:
                {
                    // The kind-5 task launches DealProductInitCoroutine when it runs.
                    // runOnUiThread runs it at once on the UI thread and posts it from any other
                    // thread. Kinds 7, 8 and the default do the same.
                    activity.runOnUiThread(new DealProductTask(activity, 5));
                    return;
                }
            case 3:
                {
                    // An offset of 0 is skipped, so nothing scrolls. Otherwise the target y adds
                    // the header height: a 120 px header and an offset of 800 scroll to y 920.
                    if (activity.getViewModel().firstSectionY != 0) {
                        NestedScrollView view = activity.getBinding().scrollView;
                        int offset = activity.getViewModel().firstSectionY;
                        view.scrollTo(0, activity.getBinding().headerLayout.getHeight() + offset);
                    }
                    return;
                }
            case 4:
                {
                    // Same rule as kind 3, applied to the second section offset.
                    if (activity.getViewModel().secondSectionY != 0) {
                        NestedScrollView view = activity.getBinding().scrollView;
                        int offset = activity.getViewModel().secondSectionY;
                        view.scrollTo(0, activity.getBinding().headerLayout.getHeight() + offset);
                    }
                    return;
                }
            case 5:
                {
                    // Kinds 5 and 6 hand BuildersKt.launch a new coroutine that has no continuation yet.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DealProductInitCoroutine(activity, null));
                    return;
                }
            case 6:
                {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DealProductLoadingEndCoroutine(activity, null));
                    return;
                }
            case 7:
                {
                    activity.runOnUiThread(new DealProductTask(activity, 5));
                    return;
                }
            case 8:
                {
                    activity.runOnUiThread(new DealProductTask(activity, 5));
                    return;
                }
            default:
                {
                    activity.runOnUiThread(new DealProductTask(activity, 5));
                    return;
                }
        }
    }
}
