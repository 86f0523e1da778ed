/*
 * Runnable that performs one product screen action, picked by kind, on the ProductActivity it
 * holds. Kinds 0 to 5 act directly: a back press, a reload of the current web page, and three
 * scroll jumps to recorded section offsets, each logged first. Kinds 6 and 7 launch coroutines in
 * the activity's lifecycle scope. Kinds 2, 8, 9, 10 and any other value pass a new kind-6 task to
 * runOnUiThread.
 */
package app.ui3;

import com.norronia.mall.base.UtilKt;
import com.norronia.mall.view.ProductActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ProductTask implements Runnable {
    public final int kind;
    public final ProductActivity activity;

    public ProductTask(ProductActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProductActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressedCallback.handleOnBackPressed();
                return;
            case 1:
                {
                    // getUrl is null when no page has loaded. In that case nothing happens and
                    // isPageLoaded is left as it is.
                    String url = activity.getBinding().webView.getUrl();
                    if (url != null) {
                        // The flag is cleared before loadPage, so it is already false when the new
                        // load starts.
                        activity.getViewModel().isPageLoaded = false;
                        activity.loadPage(url);
                    }
                    return;
                }
            case 2:
                {
                    // The kind-6 task launches ProductInitCoroutine when it runs. Kinds 8, 9, 10
                    // and the default take the same path.
                    activity.runOnUiThread(new ProductTask(activity, 6));
                    return;
                }
            case 3:
                {
                    // An offset of 0 is skipped. No header height is added here, unlike in
                    // DealProductTask, so an offset of 800 scrolls to exactly y 800.
                    if (activity.getViewModel().firstSectionY != 0) {
                        UtilKt.log(String.valueOf(activity.getViewModel().firstSectionY));
                        activity.getBinding().scrollView.scrollTo(0, activity.getViewModel().firstSectionY);
                    }
                    return;
                }
            case 4:
                {
                    // Same rule as kind 3, applied to the second section offset.
                    if (activity.getViewModel().secondSectionY != 0) {
                        UtilKt.log(String.valueOf(activity.getViewModel().secondSectionY));
                        activity.getBinding().scrollView.scrollTo(0, activity.getViewModel().secondSectionY);
                    }
                    return;
                }
            case 5:
                {
                    // Same rule, applied to the third section offset.
                    if (activity.getViewModel().thirdSectionY != 0) {
                        UtilKt.log(String.valueOf(activity.getViewModel().thirdSectionY));
                        activity.getBinding().scrollView.scrollTo(0, activity.getViewModel().thirdSectionY);
                    }
                    return;
                }
            case 6:
                {
                    // Kinds 6 and 7 hand BuildersKt.launch a new coroutine that has no continuation yet.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProductInitCoroutine(activity, null));
                    return;
                }
            case 7:
                {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProductLoadingEndCoroutine(activity, null));
                    return;
                }
            case 8:
                {
                    activity.runOnUiThread(new ProductTask(activity, 6));
                    return;
                }
            case 9:
                {
                    activity.runOnUiThread(new ProductTask(activity, 6));
                    return;
                }
            case 10:
                {
                    activity.runOnUiThread(new ProductTask(activity, 6));
                    return;
                }
            default:
                {
                    activity.runOnUiThread(new ProductTask(activity, 6));
                    return;
                }
        }
    }
}
